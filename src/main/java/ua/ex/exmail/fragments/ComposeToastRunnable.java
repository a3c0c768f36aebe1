/*
 * Shows a long toast whose context is the activity read when run executes; post it to the UI
 * thread.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

class ComposeToastRunnable implements Runnable
{
	final ComposeFragment fragment;
	final String message;

	ComposeToastRunnable(ComposeFragment composeFragment, String text)
	{
		fragment = composeFragment;
		message = text;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
	}
}
