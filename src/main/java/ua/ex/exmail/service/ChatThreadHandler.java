/*
 * Parses a successful j_draft_new reply into a ThreadActionResponse for ThreadCallback. The body
 * is decoded as UTF-8, read as JSON, then parsed. A failure at any of those steps is logged and
 * the callback is skipped. HTTP and network failures are only logged and never reach the callback.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.net.response.ThreadActionResponse;
import ua.ex.exmail.util.Logger;

class ChatThreadHandler extends AsyncResponseHandler {
    final ChatService service;
    final ThreadCallback callback;

    ChatThreadHandler(ChatService service, ThreadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("ChatService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("ChatService", "Text Decryted using UTF-8 : " + text);
            JSONObject obj = new JSONObject(text);
            ThreadActionResponse response = new ThreadActionResponse(obj);
            response.parse();
            // Called only after parse() has returned without a JSONException.
            callback.onThreadLoaded(response);
        } catch (UnsupportedEncodingException e) {
            Logger.info("ChatService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("ChatService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("ChatService", "FAILED");
    }
}
