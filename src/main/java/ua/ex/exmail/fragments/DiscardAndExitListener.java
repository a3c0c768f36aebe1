/*
 * Handles the discard button of the compose exit dialog: it requests deletion of the current
 * draft, closes the dialog, then finishes the compose activity.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAndExitListener implements View.OnClickListener
	{
		final ComposeSaveOrDiscardDialogRunnable owner;
		final Dialog dialog;

		DiscardAndExitListener(ComposeSaveOrDiscardDialogRunnable discardDialogRunnable2, Dialog dialogArg)
		{
			owner = discardDialogRunnable2;
			dialog = dialogArg;
		}

		@Override
		public void onClick(View v) {
			// deleteDraft uses the id held in messageId at the moment of the click.
			owner.fragment.deleteDraft();
			dialog.dismiss();
			owner.fragment.getActivity().finish();
		}
	}
