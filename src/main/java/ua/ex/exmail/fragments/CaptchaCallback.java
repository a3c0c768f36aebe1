/*
 * Shows a fetched captcha image in LoginFragment, scaled by three in each direction without bitmap
 * filtering, so a 100 x 40 image is shown as 300 x 120.
 */
package ua.ex.exmail.fragments;

import android.graphics.Bitmap;

import ua.ex.exmail.delegates.AvatarCallback;

class CaptchaCallback implements AvatarCallback {
    final LoginFragment fragment;

    CaptchaCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(Bitmap bitmap1) {
        final int newHeight = 3 * bitmap1.getHeight();
        final int newWidth = 3 * bitmap1.getWidth();
        Bitmap scaledbBitmap = Bitmap.createScaledBitmap(bitmap1, newWidth, newHeight, false);
        fragment.captchaImage.setImageBitmap(scaledbBitmap);
    }
}
