package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.SentFragment;

/**
 * Folder screen hosting SentFragment. A child screen that finishes with 18181 closes this one too.
 */
public class SentActivity extends BaseActivity {
    private SentFragment listFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        listFragment = new SentFragment();
        return listFragment;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 18181) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setText(getResources().getString(R.string.sent_action_bar_title));
        actionBarView.getDiscardButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDiscardClick() {
        super.onDiscardClick();
        listFragment.confirmDiscardAll();
    }
}
