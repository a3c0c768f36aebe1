/*
 * Parses a reply that issues a token: parse() reads the result, an optional err object and the
 * token from the wrapped JSON, and the getters return them. The error field comes from ErrorState,
 * so getError() reports the same kind of ErrorInfo as CaptchaResponse.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class SessionTokenResponse extends ErrorState {

    private JSONObject json;

    /**
     * With no JSON, parse() does nothing and every getter returns its default.
     */
    public SessionTokenResponse() {}

    public SessionTokenResponse(JSONObject json) {
        this.json = json;
    }

    private int result;
    private String token;

    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("result")) {
                result = json.getInt("result");
            }

            // The err object is optional, and so are its id and msg inside it.
            if(json.has("err")) {
                error = new ErrorInfo();
                JSONObject errObj = json.getJSONObject("err");

                if(errObj.has("id")) {
                    error.setId(errObj.getInt("id"));
                }

                if(errObj.has("msg")) {
                    error.setMessage(errObj.getString("msg"));
                }
            }

            // Read after the error block, so a reply that has both err and token keeps both.
            if(json.has("token")) {
                token = json.getString("token");
            }
        }
    }

    public ErrorInfo getError() {
        return error;
    }

    public int getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }
}
