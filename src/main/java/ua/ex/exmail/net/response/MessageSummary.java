/*
 * Unpacks a JSON description of one message into fields, keeping file size, upload list and time
 * as strings rather than numbers or lists. parse() copies each key only when present and records
 * an optional err object. getError(), getMsgId() and getHtml() expose the results, which stay null
 * or 0 until parse() runs.
 */
package ua.ex.exmail.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.model.ErrorInfo;

public class MessageSummary {

    private JSONObject json;
    private ErrorInfo error;

    public MessageSummary() {

    }

    public MessageSummary(JSONObject json) {
        this.json = json;
    }

    private String to;
    /**
     * Held as a String, unlike the int in MessageDetail, so no numeric conversion happens here.
     */
    private String fileSize;
    private String replyName;
    private int statusId;
    private String from;
    /**
     * Read with getString rather than getJSONArray, so no Attachment objects are built.
     */
    private String uploadList;
    private int isCompose;
    private String fromName;
    private String preview;
    private int msgId;
    private String reply;
    private int fileCount;
    private String html;
    /**
     * Kept as a String, where MessageDetail reads the same key as a long.
     */
    private String msgTime;
    private String toName;

    /**
     * A key present with the wrong type throws JSONException and stops parse() there, leaving
     * later fields unset.
     */
    public void parse() throws JSONException {
        if(json != null) {

            if(json.has("to")) {
                to = json.getString("to");
            }

            if(json.has("file_size")) {
                fileSize = json.getString("file_size");
            }

            if(json.has("reply_name")) {
                replyName = json.getString("reply_name");
            }

            if(json.has("status_id")) {
                statusId = json.getInt("status_id");
            }

            if(json.has("from")) {
                from = json.getString("from");
            }

            if(json.has("upload_list")) {
                uploadList = json.getString("upload_list");
            }

            if(json.has("is_compose")) {
                isCompose = json.getInt("is_compose");
            }

            if(json.has("from_name")) {
                fromName = json.getString("from_name");
            }

            if(json.has("preview")) {
                preview = json.getString("preview");
            }

            if(json.has("msg_id")) {
                msgId = json.getInt("msg_id");
            }

            if(json.has("reply")) {
                reply = json.getString("reply");
            }

            if(json.has("file_count")) {
                fileCount = json.getInt("file_count");
            }

            if(json.has("html")) {
                html = json.getString("html");
            }

            if(json.has("msg_time")) {
                msgTime = json.getString("msg_time");
            }

            if(json.has("to_name")) {
                toName = json.getString("to_name");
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
     * Returns null when the reply had no err object or parse() has not run.
     */
    public ErrorInfo getError() {
        return error;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getHtml() {
        return html;
    }
}
