/*
 * Turns the reply to a star or unstar request from FavoritesService.setThreadStarred into a
 * SimpleResponse for a DetailCallback. The handler keeps the id of the thread the request was for.
 * A successful body is decoded as UTF-8, read as a JSON object, tagged with that id, then parsed
 * and delivered. A JSON error and a failed request both yield a SimpleResponse made with the
 * no-argument constructor.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.net.response.SimpleResponse;
import ua.ex.exmail.util.Logger;

class StarThreadHandler extends AsyncResponseHandler {

    final FavoritesService service;
    final int threadId;
    final DetailCallback callback;

    StarThreadHandler(FavoritesService service, int threadId, DetailCallback callback) {
        this.service = service;
        this.threadId = threadId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("FavoritesService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("FavoritesService", "Text Decryted using UTF-8 : " + text);
            JSONObject obj = new JSONObject(text);
            SimpleResponse response = new SimpleResponse(obj);
            // The reply is tagged with the thread id taken from the request before parsing. The
            // fallback responses below are never tagged, so only a successful reply carries the
            // id.
            response.setThreadId(threadId);
            response.parse();
            callback.onResult(response);
            Logger.verbose("FavoritesService", "");
        } catch (UnsupportedEncodingException e) {
            Logger.info("FavoritesService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("FavoritesService", e.getMessage());
            callback.onResult(new SimpleResponse());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("FavoritesService", "FAILED");
        // The callback gets an empty SimpleResponse that has no thread id set.
        callback.onResult(new SimpleResponse());
    }
}
