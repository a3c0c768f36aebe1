/*
 * Shows the favourites list under its title, and unlike Drafts and Sent it adds no discard button.
 * The menu button finishes the screen. Any child result of 18181, such as MessageActivity gives
 * when its menu button closes it, also finishes it.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.FavoritesFragment;

/**
 * Folder screen hosting FavoritesFragment. A child screen that finishes with 18181 closes this one too.
 */
public class FavoritesActivity extends BaseActivity {
    private FavoritesFragment listFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        listFragment = new FavoritesFragment();
        return listFragment;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored here; other result codes go to the superclass unchanged.
        if (resultCode == 18181) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarView.getTitleView().setText(getResources().getString(R.string.favorites_action_bar_title));
    }
}
