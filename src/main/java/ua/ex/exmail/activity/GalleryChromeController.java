/*
 * Implements GalleryChrome by toggling GalleryViewActivity.counterView. hideCaption and
 * hideCaptionOnScroll behave the same, setting it GONE, so the counter takes no layout space while
 * hidden.
 */
package ua.ex.exmail.activity;

import android.view.View;

class GalleryChromeController implements GalleryChrome {

    final GalleryViewActivity galleryActivity;

    GalleryChromeController(GalleryViewActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void hideCaption() {
        galleryActivity.counterView.setVisibility(View.GONE);
    }

    @Override
    public void showCaption() {
        galleryActivity.counterView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideCaptionOnScroll() {
        galleryActivity.counterView.setVisibility(View.GONE);
    }
}
