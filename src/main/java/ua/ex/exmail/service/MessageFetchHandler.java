/*
 * Turns the reply of an asynchronous HTTP request into a MessageDetail for a ContactCallback.
 * onSuccess decodes the body as UTF-8, logs the whole text at verbose level, parses it as a
 * JSONObject, wraps it, calls parse() and passes it to onResult. A reply that is not a JSON object
 * is logged at info level and never reaches the callback. onFailure does the same for network or
 * HTTP failures, logging only.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.ContactCallback;
import ua.ex.exmail.net.response.MessageDetail;
import ua.ex.exmail.util.Logger;

class MessageFetchHandler extends AsyncResponseHandler {
    final EmailActionsService service;
    final ContactCallback callback;

    MessageFetchHandler(EmailActionsService service, ContactCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("EmailActionsService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("EmailActionsService", "Text Decryted using UTF-8 : " + text);
            // The JSONObject constructor throws JSONException for an empty body or a top-level
            // array. The catch below handles both.
            JSONObject obj = new JSONObject(text);
            MessageDetail response = new MessageDetail(obj);
            response.parse();
            callback.onResult(response);
        } catch (UnsupportedEncodingException e) {
            Logger.info("EmailActionsService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("EmailActionsService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("EmailActionsService", "FAILED");
    }
}
