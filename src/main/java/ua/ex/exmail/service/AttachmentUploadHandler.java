/*
 * Trims the j_upload reply and passes it to UploadCallback. The text is not checked to be a
 * number. A failed request or an unsupported charset is only logged.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.util.Logger;

/**
 * The reply is plain text: the new upload id.
 */
class AttachmentUploadHandler extends AsyncResponseHandler {
    final AttachmentService service;
    final UploadCallback callback;

    AttachmentUploadHandler(AttachmentService service, UploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("AttachmentService", "SUCCESS");
        try {
            // trim() drops surrounding whitespace, so a body of 42 followed by a newline reaches
            // the callback as 42.
            callback.onUploadResult(new String(responseBody, "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            Logger.info("AttachmentService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure only a log line is written, and onUploadResult is not called.
        Logger.verbose("AttachmentService", "FAILED");
    }
}
