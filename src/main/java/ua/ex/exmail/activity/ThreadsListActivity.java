/*
 * Thread list screen on BaseActivity with ThreadsListFragment as content. It passes result codes
 * back up: its own menu click finishes with 18181, and when 18181 or 18182 comes back from a
 * child, it sets the same code and finishes, so the code reaches whatever started this screen.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.ThreadsListFragment;

public class ThreadsListActivity extends BaseActivity {

    private ThreadsListFragment threadsFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        threadsFragment = new ThreadsListFragment();
        return threadsFragment;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // setResult has to come before finish for the caller's onActivityResult to receive 18181.
        setResult(18181);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both known codes are copied into this screen's own result before it finishes. Any other
        // code goes to the base class and this screen stays open.
        switch (resultCode) {
            case 18181:
                setResult(18181);
                finish();
                break;

            case 18182:
                setResult(18182);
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
        actionBarView.getTitleView().setText(
                getResources().getString(R.string.threads_action_bar_title));
    }

}
