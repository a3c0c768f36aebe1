/*
 * Reads the reply to an action on a whole thread: the thread id, message id, result and an
 * optional err object. parse() fills these from the wrapped JSON, and the getters return 0 or null
 * for anything it did not find.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class ThreadActionResponse {

    private JSONObject json;
    private ErrorInfo error;

    public ThreadActionResponse() {}

    public ThreadActionResponse(JSONObject json) {
        this.json = json;
    }

    private int threadId;
    private int msgId;
    private int result;

    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("thread_id")) {
                // Goes through getString and Integer.parseInt, so "42" gives 42, while a
                // non-numeric value throws NumberFormatException, which is not a JSONException.
                threadId = Integer.parseInt(json.getString("thread_id"));
            }

            // Read with getInt, unlike thread_id and result, which are parsed from strings.
            if(json.has("msg_id")) {
                msgId = json.getInt("msg_id");
            }

            if(json.has("result")) {
                // Parsed from a string in the same way as thread_id, with the same
                // NumberFormatException on non-numeric text.
                result = Integer.parseInt(json.getString("result"));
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

    public int getThreadId() {
        return threadId;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getResult() {
        return result;
    }

    public ErrorInfo getError() {
        return error;
    }
}
