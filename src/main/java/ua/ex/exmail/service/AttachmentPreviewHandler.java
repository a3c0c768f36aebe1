/*
 * Handles the j_upload_preview reply. The body's bytes are decoded with BitmapFactory, wrapped in
 * ImageData together with the attachment's file name and the same raw bytes, and passed to the
 * callback. Failures are only logged.
 */
package ua.ex.exmail.service;

import android.graphics.BitmapFactory;

import org.apache.http.Header;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.net.response.ImageData;
import ua.ex.exmail.util.Logger;

/**
 * Decodes a preview picture and names it after its attachment.
 */
class AttachmentPreviewHandler extends AsyncResponseHandler {
    final AttachmentService service;
    final String fileName;
    final AttachmentPreviewCallback callback;

    AttachmentPreviewHandler(AttachmentService service, String fileName, AttachmentPreviewCallback callback) {
        this.service = service;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("AttachmentService", "SUCCESS");
        ImageData imageData = new ImageData(BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length));
        imageData.setFileName(fileName);
        // The undecoded bytes are stored beside the bitmap, so callers have both the picture and
        // its original data.
        imageData.setData(responseBody);
        callback.onAttachmentPreviewLoaded(imageData);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the callback is not called.
        Logger.verbose("AttachmentService", "FAILED");
    }
}
