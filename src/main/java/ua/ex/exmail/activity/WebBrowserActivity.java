package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ua.ex.exmail.fragments.WebBrowserFragment;

public class WebBrowserActivity extends BaseActivity {

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        return new WebBrowserFragment();
    }

    /**
     * This is the same call hideActionBar makes on its pre-11 branch. Here it runs on every API
     * level, but only when getSupportActionBar() is non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
