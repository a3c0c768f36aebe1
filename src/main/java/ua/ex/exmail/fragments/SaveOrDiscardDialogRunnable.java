/*
 * Builds a title-less dialog from the save_or_discard_draft layout on the UI thread. Its positive
 * button saves the draft and its negative button deletes it, and each then closes the dialog and
 * finishes the activity.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class SaveOrDiscardDialogRunnable implements Runnable {
	final CreateMailFragment fragment;

	SaveOrDiscardDialogRunnable(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Dialog dialog = new Dialog(fragment.getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.save_or_discard_draft);
		// Back and outside taps cannot dismiss it, so the user must pick one of the two buttons.
		dialog.setCancelable(false);
		Button positiveButton = (Button) dialog.findViewById(R.id.positive);
		Button negativeButton = (Button) dialog.findViewById(R.id.negative);
		positiveButton.setOnClickListener(new SaveDraftClickListener(this, dialog));
		negativeButton.setOnClickListener(new DiscardDraftClickListener(this, dialog));
		dialog.show();
	}
}
