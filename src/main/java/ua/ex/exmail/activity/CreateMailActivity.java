/*
 * Hosts the compose fragment and passes the bar's menu button, the back key and the picture
 * picker's result to it. createFragment must run before any of these callbacks, because each one
 * goes through the createMailFragment field it sets. Back never finishes the screen here; the
 * save-or-discard choice and the closing are left to the fragment.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.fragments.CreateMailFragment;

/**
 * New mail, saved draft or support mail, hosting CreateMailFragment. Back asks to save or discard;
 * the pictures chosen in ImageGalleryActivity (request 18184) are attached.
 */
public class CreateMailActivity extends BaseActivity {
    private CreateMailFragment createMailFragment;

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        // Kept in a field so that back and the picker's result reach the same instance that is
        // shown.
        createMailFragment = new CreateMailFragment();
        return createMailFragment;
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
        createMailFragment.closeAndFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled pick or a missing intent falls through to the
        // superclass unchanged.
        if (requestCode == 18184 && resultCode == RESULT_OK && data != null) {
            createMailFragment.addAttachments(data.getStringArrayListExtra(ImageGalleryActivity.EXTRA_SELECTED_IMAGES));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
