/*
 * Parses the folder list reply: mailbox totals, login, size limit, counters per folder and any
 * err. parse must run before getFolders gives a list.
 */
package ua.ex.exmail.net.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.model.ErrorInfo;
import ua.ex.exmail.model.FolderCount;

public class FolderListResponse {

	private int msgSize;
	private int fileCount;
	private List folders;
	private int boxSizeLimit;
	private String login;
	private int newCount;
	private int msgCount;
	private int fileSize;
	private ErrorInfo error;

	private JSONObject json;

	public FolderListResponse() {

	}

	public FolderListResponse(JSONObject response) {
		this.json = response;
	}

	/**
	 * Does nothing without JSON. Each top-level key is optional, and a missing key leaves its
	 * field unchanged.
	 */
	public void parse() throws JSONException {
		if (json != null) {
			if (json.has("file_size")) {
				fileSize = json.getInt("file_size");
			}
			if (json.has("file_count")) {
				fileCount = json.getInt("file_count");
			}
			if (json.has("new_count")) {
				newCount = json.getInt("new_count");
			}
			if (json.has("msg_count")) {
				msgCount = json.getInt("msg_count");
			}
			if (json.has("login")) {
				login = json.getString("login");
			}
			if (json.has("msg_size")) {
				msgSize = json.getInt("msg_size");
			}
			if (json.has("box_size_limit")) {
				boxSizeLimit = json.getInt("box_size_limit");
			}
			if (json.has("box_info")) {
				// counters are keyed by the folder id
				JSONObject object = json.getJSONObject("box_info");
				// Each of the six known folders is looked up by its id as a string key. Matches
				// are added in the fixed order Drafts, Inbox, Sent, Spam, Starred, Trash, and keys
				// for any other ids are ignored. For example, [10, 2] under Inbox's id key adds an
				// Inbox FolderCount of 10 total with 2 unread.
				folders = new ArrayList();
				if (object.has(String.valueOf(Folder.Drafts.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Drafts.getId()));
					FolderCount fCount = new FolderCount(Folder.Drafts, jsonArray);
					folders.add(fCount);
				}
				if (object.has(String.valueOf(Folder.Inbox.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Inbox.getId()));
					FolderCount fCount = new FolderCount(Folder.Inbox, jsonArray);
					folders.add(fCount);
				}
				if (object.has(String.valueOf(Folder.Sent.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Sent.getId()));
					FolderCount fCount = new FolderCount(Folder.Sent, jsonArray);
					folders.add(fCount);
				}
				if (object.has(String.valueOf(Folder.Spam.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Spam.getId()));
					FolderCount fCount = new FolderCount(Folder.Spam, jsonArray);
					folders.add(fCount);
				}
				if (object.has(String.valueOf(Folder.Starred.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Starred.getId()));
					FolderCount fCount = new FolderCount(Folder.Starred, jsonArray);
					folders.add(fCount);
				}
				if (object.has(String.valueOf(Folder.Trash.getId()))) {
					JSONArray jsonArray = object.getJSONArray(String.valueOf(Folder.Trash.getId()));
					FolderCount fCount = new FolderCount(Folder.Trash, jsonArray);
					folders.add(fCount);
				}
			}
			// The err object is read after the counters, so a reply holding both keeps both the
			// folder list and the error.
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
	 * Null until parse has run, and also when box_info was absent. It is empty when box_info has
	 * none of the six folder keys.
	 */
	public List getFolders() {
		return folders;
	}
}
