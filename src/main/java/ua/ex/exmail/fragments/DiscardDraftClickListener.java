package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardDraftClickListener implements View.OnClickListener {
	final SaveOrDiscardDialogRunnable parent;
	final Dialog dialog;

	DiscardDraftClickListener(SaveOrDiscardDialogRunnable parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Removes the attachments and deletes the message, then finishes without waiting for the
		// delete result.
		parent.fragment.deleteMessage();
		// The choice is made, so leaving the screen has nothing more to save.
		parent.fragment.toChanged = parent.fragment.subjectChanged = parent.fragment.bodyChanged = false;
		dialog.dismiss();
		parent.fragment.getActivity().finish();
	}
}
