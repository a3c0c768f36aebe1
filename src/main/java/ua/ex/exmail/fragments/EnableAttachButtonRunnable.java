/*
 * Runs on the UI thread once all uploads have finished and enables the action bar send button
 * again, after addAttachments disabled it.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.activity.BaseActivity;

class EnableAttachButtonRunnable implements Runnable {
	final AttachmentUploadListener uploadListener;

	EnableAttachButtonRunnable(AttachmentUploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	@Override
	public void run() {
		((BaseActivity) uploadListener.fragment.getActivity()).getActionBarView().getSendButton().setEnabled(true);
	}
}
