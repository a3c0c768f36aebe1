/*
 * Turns a security-service reply into a SessionTokenResponse and reports it to a
 * UserResultCallback. onSuccess decodes the body as UTF-8, logs it, parses a JSONObject, runs
 * parse(), and then branches on getResult(). Exactly one of onResult or onError is called, each
 * with the parsed response. A body that cannot be decoded or parsed is only logged, and onFailure
 * only logs, so on those paths the callback is not invoked at all.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.UserResultCallback;
import ua.ex.exmail.net.response.SessionTokenResponse;
import ua.ex.exmail.util.Logger;

class SecurityJsonHandler extends AsyncResponseHandler {
    final SecurityService service;
    final UserResultCallback callback;

    SecurityJsonHandler(SecurityService service, UserResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger.verbose("SecurityService", "SUCCESS");
        try {
            String text = new String(responseBody, "UTF-8");
            Logger.verbose("SecurityService", "Text Decryted using UTF-8 : " + text);
            JSONObject obj = new JSONObject(text);
            SessionTokenResponse response = new SessionTokenResponse(obj);
            response.parse();
            // Result 1 is a new account; any other reply carries the server's error.
            if (response.getResult() == 1) {
                callback.onResult(true, response);
            } else {
                // The flag passed here is always false and the parsed response goes with it, so
                // the caller reads the server's error from that response.
                callback.onError(false, response);
            }
        } catch (UnsupportedEncodingException e) {
            Logger.info("SecurityService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("SecurityService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("SecurityService", "FAILED");
    }
}
