/*
 * Turns the reply of an asynchronous HTTP request into an ItemListResponse for a KeyCallback.
 * onSuccess decodes the body as UTF-8 and logs it. It builds the response from a JSONArray, calls
 * parse() and passes the result to onResult. Decoding and JSON errors are logged at info level
 * without reaching the callback. onFailure writes only a log line.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.KeyCallback;
import ua.ex.exmail.net.response.ItemListResponse;
import ua.ex.exmail.util.Logger;

/**
 * The reply is a bare JSON array of messages.
 */
class EmailListHandler extends AsyncResponseHandler {
    final EmailActionsService service;
    final KeyCallback callback;

    EmailListHandler(EmailActionsService service, KeyCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("EmailActionsService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("EmailActionsService", "Text Decryted using UTF-8 : " + text);
            // new JSONArray throws JSONException when the text is a JSON object or any non-array
            // value. Such a reply is therefore logged and dropped.
            ItemListResponse response = new ItemListResponse(new JSONArray(text));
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
