/*
 * Pairs a folder with its total and unread message counts, read from a server counter array.
 */
package ua.ex.exmail.model;

import org.json.JSONArray;
import org.json.JSONException;

import ua.ex.exmail.net.type.Folder;

public class FolderCount {

	private Folder folder;
	private int count;
	private int unreadCount;

	/**
	 * Only indices 0 and 1 are read, so [12, 3] gives a count of 12 with 3 unread. Extra entries
	 * are ignored, and a missing entry leaves its count at 0.
	 */
	public FolderCount(Folder folder, JSONArray counters) throws JSONException {
		this.folder = folder;
		// first value is the total count, second the unread count
		for (int i=0; i<counters.length(); i++) {
			if (i==0) {
				count = counters.getInt(i);
			} else if (i==1) {
				unreadCount = counters.getInt(i);
			}
		}
	}

	public Folder getFolder() {
		return folder;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

}
