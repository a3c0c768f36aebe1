/*
 * Hides the bar's menu button and titles the bar with the create-account string; the form itself
 * lives entirely in the fragment.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.RegistrationFragment;

/**
 * Sign-up screen hosting RegistrationFragment.
 */
public class RegistrationActivity extends BaseActivity {

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        return new RegistrationFragment();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getMenuButton().setVisibility(View.GONE);
        actionBarView.getTitleView().setText(getResources().getString(R.string.create_account));
    }
}
