/*
 * Parses one full message from a server JSON object into sender, recipients, reply address,
 * subject, preview, HTML body, counters, time and attachments. Every key is optional: missing
 * numbers stay 0, and missing strings or the attachment list stay null. A present key of the wrong
 * type throws JSONException, and the constructor fails.
 */
package ua.ex.exmail.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.json.JsonSerializable;

public class MailMessage implements JsonSerializable {

	private int sequence;
	private int msgId;
	private JSONObject json;

	private String fromName;
	private String from;
	private String recipients;
	private String reply;
	private String replyName;
	private String toName;
	private String preview;
	private String subject;

	private String html;

	private int compose;
	private int statusId;
	private int fileCount;
	private int fileSize;
	private int moreCount;

	private long msgTime;
	private Attachment attachment;
	/**
	 * Raw list that the constructor fills with Attachment objects.
	 */
	private List attachments;


	public MailMessage() {

	}

	public MailMessage(JSONObject message) throws JSONException {
		json = message;

		// Joins the to array into one string. For example, ["a", "b"] first becomes "a, b, " and
		// then, after the trailing separator is cut, "a, b". An empty array leaves an empty
		// string.
		if (json.has("to")) {
			recipients = "";
			JSONArray to = json.getJSONArray("to");
			for (int i=0; i<to.length(); i++) {
				recipients += to.get(i) + ", ";
			}
			// Strips every double quote from the joined text, including quotes that sit inside
			// names.
			if (recipients.contains("\"")) {
				recipients = recipients.replace("\"", "");
			}
			if (recipients.endsWith(", ")) {
				recipients = recipients.substring(0, recipients.length()-2);
			}
		}
		if (json.has("from_name")) {
			fromName = json.getString("from_name");
		}
		if (json.has("from")) {
			from = json.getString("from");
		}
		if (json.has("status_id")) {
			statusId = json.getInt("status_id");
		}
		if (json.has("msg_time")) {
			msgTime = json.getLong("msg_time");
		}
		if (json.has("more_count")) {
			moreCount = json.getInt("more_count");
		}
		if (json.has("file_count")) {
			fileCount = json.getInt("file_count");
		}
		if (json.has("msg_id")) {
			msgId = json.getInt("msg_id");
		}
		if (json.has("preview")) {
			preview = json.getString("preview");
		}
		if (json.has("file_size")) {
			fileSize = json.getInt("file_size");
		}
		if (json.has("is_compose")) {
			compose = json.getInt("is_compose");
		}
		if (json.has("html")) {
			html = json.getString("html");
		}
		if (json.has("to_name")) {
			toName = json.getString("to_name");
			// A to_name holding the text of an empty array, or of an array with one empty string,
			// becomes an empty string.
			if (toName.equals("[\"\"]")) { toName = ""; }
			if (toName.equals("[]")) { toName = ""; }
		}
		if (json.has("reply")) {
			reply = json.getString("reply");
		}
		if (json.has("reply_name")) {
			replyName = json.getString("reply_name");
		}
		if (json.has("subject")) {
			subject = json.getString("subject");
		}

		// Each upload_list element must be a JSON object, otherwise the cast throws
		// ClassCastException. After the loop, the attachment field holds the last element built,
		// or stays null if the array is empty.
		if (json.has("upload_list")) {
			attachments = new ArrayList();
			JSONArray jArray = json.getJSONArray("upload_list");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject attJson = (JSONObject) jArray.get(i);
				attachment = new Attachment(attJson);
				attachments.add(attachment);
			}
		}

	}

	public long getMsgTime() {
		return msgTime;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getSubject() {
		return subject;
	}

	@Override
	public Object fromJson(String string) {
		return null;
	}

	@Override
	public String toJson() {
		return null;
	}

	public int getSequence() {
		return sequence;
	}

	public String getPreview() {
		return preview;
	}

	public int getMsgId() {
		return msgId;
	}


	public int getMoreCount() {
		return moreCount;
	}

	public String getFromName() {
		return fromName;
	}

	public String getFrom() {
		return from;
	}

	public String getHtml() {
		return html;
	}

	public String getRecipients() {
		return recipients;
	}

	public List getAttachments() { return attachments; }
}
