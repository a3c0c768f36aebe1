/*
 * Wraps the server reply to a message move. parse reads msg_id, result and an optional err, and
 * getResult gives 0 until parse has run.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class MoveResponse {

	private int msgId;
	private int result;
	private int option;
	private ErrorInfo error;

	private JSONObject json;

	public MoveResponse(JSONObject json) {
		this.json = json;
	}

	public MoveResponse() {

	}

	/**
	 * Skipped entirely when there is no JSON. An err key creates an ErrorInfo, and its id and msg
	 * are each set only if present.
	 */
	public void parse() throws JSONException {
		if (json != null) {
			if (json.has("msg_id")) {
				msgId = json.getInt("msg_id");
			}
			if (json.has("result")) {
				result = json.getInt("result");
			}
			if (json.has("err")) {
				error = new ErrorInfo();
				JSONObject jObject = json.getJSONObject("err");
				if (jObject.has("id")) {
					error.setId(jObject.getInt("id"));
				}
				if (jObject.has("msg")) {
					error.setMessage(jObject.getString("msg"));
				}
			}
		}
	}

	/**
	 * option comes only from this setter; parse never touches it.
	 */
	public void setOption(int option) {
		this.option = option;
	}

	public int getResult() {
		return result;
	}
}
