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
		// An unsaved mail passes id 0 instead of messageId. The screen finishes right away without
		// waiting for the save result.
		if (parent.fragment.isSaved)
			parent.fragment.updateMessage(parent.fragment.messageId);
		else
			parent.fragment.updateMessage(0);

		// The choice is made, so leaving the screen has nothing more to save.
		parent.fragment.toChanged = parent.fragment.subjectChanged = parent.fragment.bodyChanged = false;
		dialog.dismiss();
		parent.fragment.b().finish();
	}
}
