/*
 * Turns a successful j_upload_delete reply into a ReplyResponse for AttachmentDeleteCallback. The
 * body is decoded as UTF-8, read as JSON, then parsed by ReplyResponse. If either step throws, the
 * exception is logged and the callback is not called. HTTP and network failures are only logged as
 * well.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.net.response.ReplyResponse;
import ua.ex.exmail.util.Logger;

class AttachmentDeleteHandler extends AsyncResponseHandler {
    final AttachmentService service;
    final AttachmentDeleteCallback callback;

    AttachmentDeleteHandler(AttachmentService service, AttachmentDeleteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("AttachmentService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("AttachmentService", "Text Decryted using UTF-8 : " + text);
            JSONObject obj = new JSONObject(text);
            ReplyResponse response = new ReplyResponse(obj);
            response.parse();
            // Reached only after parse() has returned, so the callback gets a fully parsed
            // response.
            callback.onAttachmentDeleted(response);
        } catch (UnsupportedEncodingException e) {
            Logger.info("AttachmentService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("AttachmentService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("AttachmentService", "FAILED");
    }
}
