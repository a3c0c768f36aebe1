/*
 * Converts the reply to a sent-folder page request from LoadFolderService.loadSent into a
 * SentThreadListResponse for a LabelCallback. A successful body is decoded as UTF-8, read as a
 * JSON object, then wrapped and parsed before the callback runs. A JSON error and a request
 * failure both give the callback a SentThreadListResponse built with the no-argument constructor.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.LabelCallback;
import ua.ex.exmail.net.response.SentThreadListResponse;
import ua.ex.exmail.util.Logger;

class SentHandler extends AsyncResponseHandler {

    final LoadFolderService service;
    final LabelCallback callback;

    SentHandler(LoadFolderService service, LabelCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("LoadFolderService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("LoadFolderService", "Text Decryted using UTF-8 : " + text);
            // An empty body or text that is not one JSON object throws JSONException here, which
            // selects the empty-response fallback.
            JSONObject obj = new JSONObject(text);
            SentThreadListResponse response = new SentThreadListResponse(obj);
            response.parse();
            callback.onResult(response);
            Logger.verbose("LoadFolderService", "");
        } catch (UnsupportedEncodingException e) {
            Logger.info("LoadFolderService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("LoadFolderService", e.getMessage());
            callback.onResult(new SentThreadListResponse());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        Logger.verbose("LoadFolderService", "FAILED");
        // The failure's status, headers and error are not passed on; the callback gets an empty
        // response.
        callback.onResult(new SentThreadListResponse());
    }
}
