/*
 * Spam folder screen on BaseActivity. SpamFragment is the content, and the action bar shows a
 * title and a discard button whose clicks go to SpamFragment.discardAll. The menu button, or
 * result 18181 from a child activity, closes the screen.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.SpamFragment;

public class SpamActivity extends BaseActivity {

    private SpamFragment spamFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        // The fragment is kept in a field so onDiscardClick can reach it. createFragment runs
        // inside onCreate, before any click can arrive.
        spamFragment = new SpamFragment();
        return spamFragment;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode, so 18181 from any child closes this screen as
        // well. ThreadsListActivity's menu click returns that same code. Any other result goes to
        // the base class.
        switch (resultCode) {
            case 18181:
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setVisibility(View.VISIBLE);
        actionBarView.getDiscardButton().setVisibility(View.VISIBLE);
        actionBarView.getTitleView().setText(
                getResources().getString(R.string.spam_action_bar_title));
    }

    @Override
    public void onDiscardClick() {
        super.onDiscardClick();
        spamFragment.discardAll();
    }

    @Override
    public ActionBarActivity asActivity() {
        return this;
    }
}
