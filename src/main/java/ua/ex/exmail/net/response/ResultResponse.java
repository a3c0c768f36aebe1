/*
 * Reads a reply that carries only an outcome: parse() takes an integer result and an optional err
 * object from the wrapped JSON. getResult() gives 0 until parse() sees a result key.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class ResultResponse {

    /**
     * Holds the fully qualified class name.
     */
    private static final String TAG = ResultResponse.class.getName();
    private JSONObject json;
    private ErrorInfo error;

    public ResultResponse() {}

    public ResultResponse(JSONObject json) {
        this.json = json;
    }

    private int result;

    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("result")) {
                result = json.getInt("result");
            }

            // The err object is optional, and so are its id and msg inside it.
            if(json.has("err")) {
                error = new ErrorInfo();
                JSONObject err = json.getJSONObject("err");

                if(err.has("id")) {
                    error.setId(err.getInt("id"));
                }

                if(err.has("msg")) {
                    error.setMessage(err.getString("msg"));
                }
            }
        }
    }

    public int getResult() {
        return result;
    }
}
