/*
 * Runs on the UI thread and parses the upload's id text into an int to add the matching attachment
 * link; text that is not a whole number makes parseInt throw NumberFormatException.
 */
package ua.ex.exmail.fragments;

class AttachmentIdRunnable implements Runnable {
	final AttachmentUploadListener uploadListener;
	final String idText;

	AttachmentIdRunnable(AttachmentUploadListener uploadListener, String idText) {
		this.uploadListener = uploadListener;
		this.idText = idText;
	}

	@Override
	public void run() {
		int id = Integer.parseInt(idText);
		uploadListener.fragment.addAttachmentLink(id, uploadListener.fileName);
	}
}
