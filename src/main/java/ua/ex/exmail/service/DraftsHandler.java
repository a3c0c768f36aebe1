/*
 * Turns the reply to a drafts page request into a ThreadPageResponse for a FileCallback;
 * LoadFolderService.loadDrafts creates one handler per request. A successful body is decoded as
 * UTF-8, read as a JSON object, wrapped and parsed before the callback runs. Either a request
 * failure or a JSON error hands the callback a ThreadPageResponse made with the no-argument
 * constructor, so a caller gets a result on both paths.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.FileCallback;
import ua.ex.exmail.net.response.ThreadPageResponse;
import ua.ex.exmail.util.Logger;

class DraftsHandler extends AsyncResponseHandler {

    final LoadFolderService service;
    final FileCallback callback;

    DraftsHandler(LoadFolderService service, FileCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("LoadFolderService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("LoadFolderService", "Text Decryted using UTF-8 : " + text);
            // An empty body or any text that is not one JSON object throws JSONException here,
            // which leads to the empty-response fallback.
            JSONObject obj = new JSONObject(text);
            ThreadPageResponse response = new ThreadPageResponse(obj);
            response.parse();
            callback.onResult(response);
            Logger.verbose("LoadFolderService", "");
        } catch (UnsupportedEncodingException e) {
            Logger.info("LoadFolderService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("LoadFolderService", e.getMessage());
            callback.onResult(new ThreadPageResponse());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        Logger.verbose("LoadFolderService", "FAILED");
        // Status, headers and error are discarded; only an empty response reaches the callback.
        callback.onResult(new ThreadPageResponse());
    }
}
