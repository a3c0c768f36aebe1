/*
 * Settings screen on BaseActivity. SettingsFragment is the content, the menu button closes the
 * screen, and onPostCreate sets the title and the menu button's visibility after BaseActivity has
 * bound actionBarView.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    private SettingsFragment settingsFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        settingsFragment = new SettingsFragment();
        return settingsFragment;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // An absent extra means visible, and only an explicit false hides the button. INVISIBLE
        // still keeps the button's space in the bar.
        if (getIntent().getBooleanExtra("showActionBarMenuButton", true)) {
            actionBarView.getMenuButton().setVisibility(View.VISIBLE);
        } else {
            actionBarView.getMenuButton().setVisibility(View.INVISIBLE);
        }
        actionBarView.getTitleView().setText(
                getResources().getString(R.string.settings_action_bar_title));
    }
}
