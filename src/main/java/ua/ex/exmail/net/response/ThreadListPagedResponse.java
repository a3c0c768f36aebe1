/*
 * Unpacks a paged thread-list reply into counts, page size, offset and a list of MailSummary
 * entries from thread_list, plus an optional err object. parse() must run before getThreadList(),
 * which returns null until then.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.model.MailSummary;

public class ThreadListPagedResponse {

	private JSONObject json;
    private ErrorInfo error;
	
	public ThreadListPagedResponse() {}
	
	public ThreadListPagedResponse(JSONObject json) {
		this.json = json;
	}
	
	/**
	 * Filled by parse() but not exposed by any getter in this class; the same holds for newCount,
	 * per and offset.
	 */
	private int allCount;
	private int newCount;
	private int per;
	private int offset;
	private List threads;
	
	/**
	 * A key present with the wrong type throws JSONException and stops parse() there, leaving
	 * later fields unset.
	 */
	public void parse() throws JSONException {

        if(json != null) {
            if(json.has("all_count")) {
                allCount = json.getInt("all_count");
            }

            if(json.has("new_count")) {
                newCount = json.getInt("new_count");
            }

            if(json.has("per")) {
                per = json.getInt("per");
            }

            if(json.has("offset")) {
                offset = json.getInt("offset");
            }

            // Created before the key check, so a reply without thread_list gives an empty list
            // rather than null.
            threads = new ArrayList();

            if(json.has("thread_list")) {
                JSONArray jsonArray = json.getJSONArray("thread_list");

                MailSummary item = null;
                // Entries keep their array order; each element must be a JSON object, or the cast
                // throws ClassCastException.
                for(int i = 0; i < jsonArray.length(); i++) {
                    item = new MailSummary((JSONObject)jsonArray.get(i));
                    threads.add(item);
                }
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

    /**
     * Returns the list itself, so changes the caller makes show up in this object.
     */
    public List getThreadList() {
        return threads;
    }
}
