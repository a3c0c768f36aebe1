package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.View;

class DiscardAndExitListener implements View.OnClickListener
	{
		final DiscardDialogRunnable2 owner;
		final Dialog dialog;

		DiscardAndExitListener(DiscardDialogRunnable2 discardDialogRunnable2, Dialog dialogArg)
		{
			owner = discardDialogRunnable2;
			dialog = dialogArg;
		}

		@Override
		public void onClick(View v) {
			owner.fragment.deleteDraft();
			dialog.dismiss();
			owner.fragment.getActivity().finish();
		}
	}
