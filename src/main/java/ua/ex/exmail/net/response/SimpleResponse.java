/*
 * Parses a reply that carries only a result code and an optional err object. The caller adds the
 * thread id separately.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class SimpleResponse {

	private int result;
	private int threadId;
	private ErrorInfo error;

	private JSONObject json;

	public SimpleResponse(JSONObject json) {
		this.json = json;
	}

	public SimpleResponse() {

	}

	/**
	 * No effect without JSON. Result stays 0 if absent, and err becomes an ErrorInfo with only the
	 * parts that are present.
	 */
	public void parse() throws JSONException {
		if (json != null) {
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
	 * The thread id is set only by the caller, never by parse.
	 */
	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	/**
	 * Null when the reply had no err key or parse was never called.
	 */
	public ErrorInfo getError() {
		return error;
	}

	public int getResult() {
		return result;
	}

	public int getThreadId() {
		return threadId;
	}
}
