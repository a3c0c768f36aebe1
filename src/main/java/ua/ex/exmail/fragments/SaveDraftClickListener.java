package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class SaveDraftClickListener implements View.OnClickListener {
	final SaveOrDiscardDialogRunnable parent;
	final Dialog dialog;

	SaveDraftClickListener(SaveOrDiscardDialogRunnable parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// messageId is 0 while the mail has no draft yet, so the server makes one; a saved draft, or
		// one made by Attach or by leaving the screen, is updated. The screen finishes right away
		// without waiting for the save result.
		parent.fragment.updateMessage(parent.fragment.messageId);

		// The choice is made, so leaving the screen has nothing more to save.
		parent.fragment.toChanged = parent.fragment.subjectChanged = parent.fragment.bodyChanged = false;
		dialog.dismiss();
		parent.fragment.getActivity().finish();
	}
}
