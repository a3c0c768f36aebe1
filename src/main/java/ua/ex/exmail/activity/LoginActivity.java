/*
 * Shows the login fragment without the menu button. When a user is already logged in, it opens
 * HomeActivity and finishes itself, so back from the home screen does not return here.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.delegates.AuthenticationManager;
import ua.ex.exmail.fragments.LoginFragment;

/**
 * Launcher: the login form, or straight on to the home screen when a saved user is logged in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        return new LoginFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarView.getMenuButton().setVisibility(View.GONE);
        if (AuthenticationManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}
