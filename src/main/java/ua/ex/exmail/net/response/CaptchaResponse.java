/*
 * Wraps a JSON reply that can carry a token, a numeric result, a captcha value and an error. The
 * JSON or the error is set by a constructor, parse() copies each present key into a typed field,
 * and the getters read those fields afterwards. The error field is inherited from ErrorState.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class CaptchaResponse extends ErrorState {

    private JSONObject json;

    public CaptchaResponse() {
    }

    public CaptchaResponse(JSONObject json) {
        this.json = json;
    }

    /**
     * Builds a response that holds only an error: with no JSON, parse() does nothing and token,
     * result and captcha keep their defaults of null, 0 and 0.
     */
    public CaptchaResponse(ErrorInfo error) {
        this.error = error;
    }

    private String token;
    private int result;
    private int captcha;

    /**
     * Each key is copied only when present, so a missing result stays 0 and a missing token stays
     * null; a key holding a value of the wrong type makes the getter throw JSONException.
     */
    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("token")) {
                token = json.getString("token");
            }

            if(json.has("result")) {
                result = json.getInt("result");
            }
            
            if(json.has("captcha")) {
                captcha = json.getInt("captcha");
            }

            // An err object replaces any error passed to the constructor; its id and msg are each
            // optional inside it.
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

    public int getCaptcha() {
        return captcha;
    }
}
