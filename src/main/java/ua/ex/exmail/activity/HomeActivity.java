package ua.ex.exmail.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Home screen that login opens.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getMenuButton().setVisibility(View.GONE);
    }
}
