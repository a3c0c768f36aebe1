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
		// A mail with no draft yet passes id 0, so the server makes one; a draft made by Attach or by
		// leaving the screen is updated by messageId. The screen finishes right away without waiting
		// for the save result.
		if (parent.fragment.isSaved || parent.fragment.messageId != 0)
			parent.fragment.updateMessage(parent.fragment.messageId);
		else
			parent.fragment.updateMessage(0);

		// The choice is made, so leaving the screen has nothing more to save.
		parent.fragment.toChanged = parent.fragment.subjectChanged = parent.fragment.bodyChanged = false;
		dialog.dismiss();
		parent.fragment.b().finish();
	}
}
