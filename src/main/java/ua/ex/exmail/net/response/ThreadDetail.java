/*
 * Turns the JSON for one conversation thread into its id, counts, subject, star flag, attachments
 * and a list of MailMessage entries. parse() builds both lists fresh, fills msgList from msg_list,
 * then appends a single msg object if one is present. It also records moreCount from the messages.
 * Most numeric fields arrive as strings and are converted with Integer.parseInt. The getters
 * return defaults until parse() runs.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.model.MailMessage;

public class ThreadDetail {

    private JSONObject json;
    private ErrorInfo error;

    public ThreadDetail() {}

    public ThreadDetail(JSONObject json) {
        this.json = json;
    }

    private int threadId;
    private int msgCount;
    private int newCount;
    private int msgId;
    private String subject;
    /**
     * Raw list of MailMessage objects, holding the msg_list entries first and then any single msg.
     */
    private List msgList;
    /**
     * Raw list of Attachment objects built from upload_list.
     */
    private List uploadList;
    private boolean isStarred;
    /**
     * Not reset by parse(), so it keeps its earlier value when no message reports a positive
     * count.
     */
    private int moreCount;

    public void parse() throws JSONException {

        if(json != null) {

            if(json.has("thread_id")) {
                // Parsed from a string: "17" gives 17, while non-numeric text throws
                // NumberFormatException. The three counters below follow the same pattern.
                threadId = Integer.parseInt(json.getString("thread_id"));
            }

            if(json.has("msg_id")) {
                msgId = Integer.parseInt(json.getString("msg_id"));
            }

            if(json.has("new_count")) {
                newCount = Integer.parseInt(json.getString("new_count"));
            }

            if(json.has("msg_count")) {
            	msgCount = Integer.parseInt(json.getString("msg_count"));
            }
            
            // Created before the key check, so the list is empty rather than null when upload_list
            // is absent.
            uploadList = new ArrayList();

            if(json.has("upload_list")) {
                JSONArray jsonArray = json.getJSONArray("upload_list");
                Attachment attachment = null;
                for(int i = 0; i < jsonArray.length(); i++) {
                    attachment = new Attachment((JSONObject)jsonArray.get(i));
                    uploadList.add(attachment);
                }
            }

            if(json.has("subject")) {
                subject = json.getString("subject");
            }

            if(json.has("is_starred")) {
                // Only the value 1 counts as starred; 0, 2 or any other number gives false, and
                // non-numeric text throws NumberFormatException.
                isStarred = (Integer.parseInt(json.getString("is_starred")) == 1) ? true : false;
            }
            
            // Created before msg_list is checked, so the single msg below can be appended even
            // when msg_list is absent.
            msgList = new ArrayList();

            if(json.has("msg_list")) {
                JSONArray jsonArray = json.getJSONArray("msg_list");

                MailMessage item = null;
                for(int i = 0; i < jsonArray.length(); i++) {
                    item = new MailMessage((JSONObject)jsonArray.get(i));
                    // Keeps the last positive count seen: messages reporting 0, 3, 0 and 5 leave
                    // moreCount at 5.
                    if(item.getMoreCount() > 0) {
                        moreCount = item.getMoreCount();
                    }
                    msgList.add(item);
                }
            }

            // A single msg object is appended after any msg_list entries, so it ends up last in
            // the list.
            if(json.has("msg")) {
                MailMessage item = null;

                item = new MailMessage(json.getJSONObject("msg"));
                msgList.add(item);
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

    public boolean isStarred() {
        return isStarred;
    }

    /**
     * Returns the list itself, so changes the caller makes show up in this object.
     */
    public List getMsgList() {
        return msgList;
    }

    public int getMoreCount() {
        return moreCount;
    }
}
