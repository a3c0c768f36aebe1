/*
 * Holds one mail attachment. It is built either from a server JSON object or from a local file
 * path with its name and upload id.
 */
package ua.ex.exmail.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Attachment {

	private String magickFlag;
	private String contentId;
	private String localPath;
	private JSONObject json;
	private String fileName;
	private int uploadId;
	private int size;


	/**
	 * Copies only the keys that are present, so an absent upload_id or size stays 0 and an absent
	 * name, content_id or has_magick stays null. A present upload_id or size that is not numeric
	 * throws JSONException.
	 */
	public Attachment(JSONObject json) throws JSONException {
		this.json = json;

		if (json.has("upload_id")) {
			this.uploadId = json.getInt("upload_id");
		}
		if (json.has("size")) {
			this.size = json.getInt("size");
		}
		if (json.has("content_id")) {
			this.contentId = json.getString("content_id");
		}
		if (json.has("has_magick")) {
			this.magickFlag = json.getString("has_magick");
		}
		if (json.has("name")) {
			this.fileName = json.getString("name");
		}
	}


	/**
	 * Local form: size stays 0 and no JSON object is kept.
	 */
	public Attachment(String localPath, String fileName, int uploadId) {
		this.localPath = localPath;
		this.fileName = fileName;
		this.uploadId = uploadId;
	}


	public int getUploadId() {
		return uploadId;
	}

	public String getFileName() {
		return fileName;
	}


	public String getLocalPath() {
		return localPath;
	}

	public int getSize() {
		return size;
	}


}
