/*
 * Handler for the add button; a click ends the picker through
 * ImageGalleryActivity.finishWithSelection.
 */
package ua.ex.exmail.activity;

import android.view.View;

class SelectedImagesClickListener implements View.OnClickListener {

    final ImageGalleryFragment fragment;

    SelectedImagesClickListener(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finishWithSelection();
    }
}
