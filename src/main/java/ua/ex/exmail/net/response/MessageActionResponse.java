/*
 * Reads the reply to an action on a single message. parse() picks the message id, an integer
 * result and an optional err object out of the wrapped JSON, and getResult() exposes the result.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class MessageActionResponse {

    private JSONObject json;
    private ErrorInfo error;

    public MessageActionResponse() {
    }

    public MessageActionResponse(JSONObject json) {
        this.json = json;
    }

    private int result;
    /**
     * Set only through setStatus; parse() never changes it.
     */
    private int status;
    private int msgId;

    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("msg_id")) {
                msgId = json.getInt("msg_id");
            }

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
    
    public void setStatus(int status) {
    	this.status = status;
    }

    /**
     * Gives 0 until parse() has seen a result key.
     */
    public int getResult() {
        return result;
    }
}
