/*
 * Reads a thread-list reply from a JSONObject: the page counters, the threads as MailSummary
 * objects and an optional err block. The JSON is given to the constructor, and nothing is read
 * until parse() runs. getThreadList() returns null before that call.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.model.MailSummary;

/**
 * Parses one page of threads, and the counts and offset stay 0 when their keys are absent.
 */
public class SentThreadListResponse {

    /**
     * Null when built with the no-argument constructor, which makes parse() a no-op.
     */
    private JSONObject json;
    private ErrorInfo error;

    public SentThreadListResponse() {
    }

    public SentThreadListResponse(JSONObject json) {
        this.json = json;
    }

    private int allCount;
    private int newCount;
    private int per;
    private int offset;
    /**
     * Raw List holding MailSummary objects. It stays null until parse() runs with non-null json.
     */
    private List threads;

    /**
     * Does nothing when json is null, so getThreadList() then returns null. Otherwise the list is
     * always non-null, even without "thread_list".
     */
    public void parse() throws JSONException {

        if(json != null) {
            if(json.has("all_count")) {
                // getInt throws JSONException when the value cannot be read as an int. That stops
                // parse() with the later fields left unread.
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

            // A new list is made on each parse(), so calling it twice does not duplicate threads.
            threads = new ArrayList();

            if(json.has("thread_list")) {
                JSONArray jsonArray = json.getJSONArray("thread_list");

                MailSummary item = null;
                for(int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element throws ClassCastException. Threads keep the server's
                    // order.
                    item = new MailSummary((JSONObject)jsonArray.get(i));
                    threads.add(item);
                }
            }

            // Read last, so a bad value in an earlier field throws before any error info is read.
            if(json.has("err")) {
                // ErrorInfo is created as soon as err is present. An empty err object therefore
                // still yields an ErrorInfo, with id and message unset.
                error = new ErrorInfo();
                // getJSONObject throws when err is not an object, after the thread list has
                // already been filled.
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

    public List getThreadList() {
        return threads;
    }
}
