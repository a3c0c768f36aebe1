/*
 * Wraps the server reply to a flag change. parse fills msg_id, result and any err, and getResult
 * returns 0 until parse runs or setResult is used.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class FlagResponse {

	private int msgId;
	private int result;
	private ErrorInfo error;

	private JSONObject json;

	public FlagResponse(JSONObject json) {
		this.json = json;
	}

	public FlagResponse() {

	}

	/**
	 * No effect without JSON. Missing keys keep their previous values, and an err object yields an
	 * ErrorInfo even when it is empty.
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
	 * Overrides result, and a later parse replaces it again if the JSON has result.
	 */
	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
