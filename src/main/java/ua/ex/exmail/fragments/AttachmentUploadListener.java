/*
 * Receives each attachment upload result, counts it off the fragment's pendingUploads and posts
 * the returned id to the UI thread as a new attachment link. When the count reaches zero
 * (addAttachments set it to the batch size), the loading dialog is dismissed and the send button
 * is enabled again.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.service.UploadCallback;
import ua.ex.exmail.util.Logger;

class AttachmentUploadListener implements UploadCallback {
	final CreateMailFragment fragment;
	final String fileName;

	AttachmentUploadListener(CreateMailFragment fragment, String fileName) {
		this.fragment = fragment;
		this.fileName = fileName;
	}

	@Override
	public void onUploadResult(String attachmentIdString) {
		Logger.debug("CreateMailFragment", attachmentIdString);

		fragment.pendingUploads--;

		try {
			if (fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new AttachmentIdRunnable(this, attachmentIdString));
			}
		} catch (NumberFormatException e) {
			Logger.info("CreateMailFragment", e.getMessage());
		}
		if (fragment.pendingUploads == 0) {
			fragment.dismissLoadingDialog();

			if (fragment.getActivity() != null) {
				fragment.getActivity().runOnUiThread(new EnableAttachButtonRunnable(this));
			}
		}
	}
}
