/*
 * Builds and shows a titleless dialog asking whether to save the draft before leaving
 * ComposeFragment. Each of the two button listeners receives this runnable and the dialog.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class ComposeSaveOrDiscardDialogRunnable implements Runnable

	{

		final ComposeFragment fragment;

		ComposeSaveOrDiscardDialogRunnable(ComposeFragment composeFragment)
		{
			fragment = composeFragment;
		}

		@Override
		public void run()
		{
			final Dialog dialog = new Dialog(fragment.getActivity());
			// The feature must be requested before setContentView, or Android throws.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.save_or_discard_draft);
			// Back and outside touches cannot close it, so one of the two buttons must be picked.
			dialog.setCancelable(false);

			Button saveAndExitButton = (Button) dialog.findViewById(R.id.positive);
			Button discardAndExitButton = (Button) dialog.findViewById(R.id.negative);

			saveAndExitButton.setOnClickListener(new SaveAndExitListener(this, dialog));

			discardAndExitButton.setOnClickListener(new DiscardAndExitListener(this, dialog));
			dialog.show();
		}
	}
