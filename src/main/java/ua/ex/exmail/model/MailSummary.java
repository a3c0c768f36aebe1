/*
 * Parses one entry of a thread list from server JSON into sender, recipient, subject, preview,
 * counters, times and flags. Each key is read only when present, so missing numbers stay 0 and
 * missing strings stay null. Several numeric fields arrive as strings and go through
 * Integer.parseInt, while thread_id and msg_count are read as JSON numbers. The read and is_new
 * state can be changed later through setters.
 */
package ua.ex.exmail.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MailSummary {

	private String to;
	private boolean starred;
	private String from;
	private String newCount;
	private String fromName;
	private int msgId;
	private String boxTime;
	private String toName;
	private int threadId;
	private int draftCount;
	private String msgTime;
	private int fileCount;
	private String subject;
	private int msgCount;
	private String mailName;
	private int isNew;
	private String preview;
	private JSONObject json;
	private String mail;
	/**
	 * Never read from JSON, so it starts false and only setRead changes it.
	 */
	private boolean read;

	public MailSummary(JSONObject mailSummary) throws JSONException {
		json = mailSummary;

		if (json.has("to")) {
			to = json.getString("to");
		}
		if (json.has("is_starred")) {
			// Starred only when the value is exactly the string "1". Any other value, such as "0"
			// or "true", gives false.
			starred = json.getString("is_starred").equals("1");
		}
		if (json.has("from")) {
			from = json.getString("from");
		}
		if (json.has("new_count")) {
			newCount = json.getString("new_count");
		}
		if (json.has("from_name")) {
			fromName = json.getString("from_name");
		}
		if (json.has("msgId")) {
			// msgId, draft_count, file_count and is_new are parsed from their string form. A
			// non-numeric value throws NumberFormatException rather than JSONException.
			msgId = Integer.parseInt(json.getString("msgId"));
		}
		if (json.has("box_time")) {
			boxTime = json.getString("box_time");
		}
		if (json.has("to_name")) {
			toName = json.getString("to_name");
		}
		if (json.has("thread_id")) {
			threadId = json.getInt("thread_id");
		}
		if (json.has("draft_count")) {
			draftCount = Integer.parseInt(json.getString("draft_count"));
		}
		if (json.has("msg_time")) {
			msgTime = json.getString("msg_time");
		}
		if (json.has("file_count")) {
			fileCount = Integer.parseInt(json.getString("file_count"));
		}
		if (json.has("subject")) {
			subject = json.getString("subject");
		}
		if (json.has("msg_count")) {
			msgCount = json.getInt("msg_count");
		}
		if (json.has("mail_name")) {
			mailName = json.getString("mail_name");
		}
		if (json.has("is_new")) {
			isNew = Integer.parseInt(json.getString("is_new"));
		}
		if (json.has("preview")) {
			preview = json.getString("preview");
		}
		// When the value starts with a bracket, the first and last characters are dropped, so
		// "[x]" becomes "x". Quotes inside the value are kept.
		if (json.has("mail")) {
			mail = json.getString("mail");
			// strip the surrounding brackets of an array value
			if (mail.startsWith("[")) {
				mail = mail.substring(1, mail.length()-1);
			}
		}

	}

	/**
	 * Leaves every field at its default, so all strings are null, numbers are 0 and flags are
	 * false.
	 */
	public MailSummary() {

	}

	public int getThreadId() {
		return threadId;
	}

	public void setStarred(boolean starred) {
		this.starred = starred;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getSubject() {
		return subject;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getPreview() {
		return preview;
	}

	public String getMail() {
		return mail;
	}

	public boolean isStarred() {

		return starred;
	}

	public String getFrom() {
		return from;
	}

	public boolean isRead() {
		return read;
	}
}
