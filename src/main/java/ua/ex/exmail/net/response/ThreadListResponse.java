/*
 * Parses one page of the thread list: totals, page size and offset, one MailSummary per
 * thread_list element, and any err. Only the thread list is exposed, and getThreads gives a list
 * only after parse has run.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.model.MailSummary;

public class ThreadListResponse {

	private List threads;
	private int allCount;
	private int newCount;
	private int per;
	private int offset;
	private ErrorInfo error;

	private JSONObject json;

	public ThreadListResponse() {

	}

	public ThreadListResponse(JSONObject response) {
		this.json = response;
	}

	/**
	 * Returns without change when there is no JSON. Missing numeric keys keep their values.
	 */
	public void parse() throws JSONException {
		if (json != null) {
			if (json.has("all_count")) {
				allCount = json.getInt("all_count");
			}
			if (json.has("new_count")) {
				newCount = json.getInt("new_count");
			}
			if (json.has("per")) {
				per = json.getInt("per");
			}
			if (json.has("offset")) {
				offset = json.getInt("offset");
			}
			// The list is created before the thread_list check, so with JSON the result is an
			// empty list, not null, when that key is missing.
			threads = new ArrayList();
			if (json.has("thread_list")) {
				JSONArray jArray = json.getJSONArray("thread_list");
				for (int i = 0; i < jArray.length(); i++) {
					// Each element must be a JSON object, or the cast throws ClassCastException. A
					// bad entry stops parse midway, leaving the list partly filled and err unread.
					JSONObject mailJson = (JSONObject) jArray.get(i);
					MailSummary mailSummary = new MailSummary(mailJson);
					threads.add(mailSummary);
				}
			}
			// The err object is read after the threads, so both can be present at once.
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
	 * Null if parse has not run or had no JSON.
	 */
	public List getThreads() {
		return threads;
	}
}
