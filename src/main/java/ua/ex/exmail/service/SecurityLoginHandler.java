/*
 * Reports a login attempt to a LoginCallbackWithUser as a CaptchaResponse on both outcomes of the
 * request. A successful HTTP reply is decoded as UTF-8, logged, parsed as a JSONObject and run
 * through parse(). A failed request builds an ErrorInfo from the status code and the Throwable,
 * then wraps it in a CaptchaResponse. The only path that leaves the callback uncalled is a body
 * that cannot be decoded or parsed as JSON, which is just logged.
 */
package ua.ex.exmail.service;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.http.AsyncResponseHandler;
import ua.ex.exmail.delegates.LoginCallbackWithUser;
import ua.ex.exmail.net.response.CaptchaResponse;
import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.util.Logger;

class SecurityLoginHandler extends AsyncResponseHandler {
    final SecurityService service;
    final LoginCallbackWithUser callback;

    SecurityLoginHandler(SecurityService service, LoginCallbackWithUser callback) {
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
            CaptchaResponse response = new CaptchaResponse(obj);
            response.parse();
            // Only a result of exactly 1 gives true; any other value, such as 0 or 2, gives false.
            // The response is passed either way.
            callback.onResult(response.getResult() == 1, response);
        } catch (UnsupportedEncodingException e) {
            Logger.info("SecurityService", e.getMessage());
        } catch (JSONException e) {
            Logger.info("SecurityService", e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.verbose("SecurityService", "FAILED");
        // No reply to parse: the failure itself becomes the error the login screen shows.
        ErrorInfo info = new ErrorInfo();
        info.setId(statusCode);
        // A status of 503 with no Throwable yields the message "HTTP 503". When a Throwable is
        // present its message is used as it is, even if that message is null.
        info.setMessage(error != null ? error.getMessage() : "HTTP " + statusCode);
        callback.onResult(false, new CaptchaResponse(info));
    }
}
