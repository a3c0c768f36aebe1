/*
 * Unpacks the full JSON for one message: size, time, file count, compose flag, sender and
 * recipient, HTML body, status and attached files. parse() reads each key only when it is present,
 * builds the attachment list from upload_list and records an err object if one was sent. The
 * getters return null or 0 for anything parse() has not filled, including everything when it has
 * not run.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.model.ErrorInfo;

public class MessageDetail {

    private JSONObject json;
    private ErrorInfo error;

    public MessageDetail() {}

    public MessageDetail(JSONObject json) {
        this.json = json;
    }

    private int fileSize;
    /**
     * Read with getLong, so values beyond the int range are kept whole.
     */
    private long msgTime;
    private int fileCount;
    private int compose;
    /**
     * Raw list whose elements are Attachment objects built from upload_list.
     */
    private ArrayList uploadList;
    private String to;
    private String toName;
    private String html;
    private String from;
    private int msgId;
    private String fromName;
    private int statusId;

    /**
     * Keys may arrive in any order or be missing; a key present with the wrong type throws
     * JSONException and stops parse() there, leaving later fields unset.
     */
    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("file_size")) {
                fileSize = json.getInt("file_size");
            }

            if(json.has("msg_time")) {
                msgTime = json.getLong("msg_time");
            }

            if(json.has("file_count")) {
                fileCount = json.getInt("file_count");
            }

            // Kept as the integer sent, not turned into a boolean.
            if(json.has("is_compose")) {
                compose = json.getInt("is_compose");
            }

            // Created before the key check, so after parse() the list is empty rather than null
            // when upload_list is absent; it stays null only if there was no JSON.
            uploadList = new ArrayList();

            if(json.has("upload_list")) {
                JSONArray jsonArray = json.getJSONArray("upload_list");
                Attachment attachment = null;
                // Each element must be a JSON object, or the cast throws ClassCastException;
                // attachments keep their array order.
                for(int i = 0; i < jsonArray.length(); i++) {
                    attachment = new Attachment((JSONObject)jsonArray.get(i));
                    uploadList.add(attachment);
                }
            }

            if(json.has("to")) {
                to = json.getString("to");
            }

            if(json.has("to_name")) {
                toName = json.getString("to_name");
            }

            if(json.has("html")) {
                html = json.getString("html");
            }

            if(json.has("from")) {
                from = json.getString("from");
            }

            if(json.has("msg_id")) {
                msgId = json.getInt("msg_id");
            }

            if(json.has("from_name")) {
                fromName = json.getString("from_name");
            }

            if(json.has("status_id")) {
                statusId = json.getInt("status_id");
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

    public long getMsgTime() {
        return msgTime;
    }

    public String getTo() {
        return to;
    }

    public String getHtml() {
        return html;
    }

    public String getFrom() {
        return from;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getFromName() {
        return fromName;
    }

    /**
     * Returns the list itself, so changes the caller makes show up in this object.
     */
    public ArrayList getUploadList() {
        return uploadList;
    }
}
