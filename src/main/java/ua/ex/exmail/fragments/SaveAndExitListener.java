/*
 * Handles the save button of the compose exit dialog: it saves the current fields as a draft under
 * id 0, closes the dialog, then finishes the compose activity.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class SaveAndExitListener implements View.OnClickListener
	{
		final ComposeSaveOrDiscardDialogRunnable owner;
		final Dialog dialog;

		SaveAndExitListener(ComposeSaveOrDiscardDialogRunnable discardDialogRunnable2, Dialog dialogArg)
		{
			owner = discardDialogRunnable2;
			dialog = dialogArg;
		}

		@Override
		public void onClick(View v) {
			owner.fragment.saveDraft(0);
			dialog.dismiss();
			owner.fragment.getActivity().finish();
		}
	}
