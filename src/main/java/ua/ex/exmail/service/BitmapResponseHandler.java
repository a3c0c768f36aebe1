/*
 * Decodes a SecurityService reply into a Bitmap and gives it to an AvatarCallback, but only when
 * the bytes form an image. Anything else, and every HTTP or network failure, is only logged.
 */
package ua.ex.exmail.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.apache.http.Header;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.AvatarCallback;
import ua.ex.exmail.util.Logger;

/**
 * Decodes the captcha image; a reply that is no image is only logged.
 */
class BitmapResponseHandler extends AsyncResponseHandler {
    final SecurityService service;
    final AvatarCallback callback;

    BitmapResponseHandler(SecurityService service, AvatarCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("SecurityService", "SUCCESS");
        Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
        // decodeByteArray returns null for data it cannot decode, such as a text page sent with a
        // 200 status. This check keeps that null away from the callback.
        if (bitmap != null) {
            callback.onResult(bitmap);
        } else {
            Logger.info("SecurityService", "captcha is not an image");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("SecurityService", "FAILED");
    }
}
