/*
 * Puts a send button in the bar and sends both the menu button and the back key to the compose
 * fragment's back handling. Leaving therefore always goes through the fragment and never finishes
 * the screen from here directly.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.ComposeFragment;

/**
 * Reply, reply-all and forward screen hosting ComposeFragment; back asks to save or discard.
 */
public class ReplyReplyAllForwardActivity extends BaseActivity {
    private ComposeFragment composeFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        // Kept so that onBackPressed reaches the same fragment instance that is shown.
        composeFragment = new ComposeFragment();
        return composeFragment;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setText(getResources().getString(R.string.compose_action_bar_title));
        actionBarView.getSendButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        composeFragment.handleBackPressed();
    }
}
