/*
 * Completion handler for ComposeFragment's send. It shows the sent-successfully toast, then
 * finishes the compose activity if the fragment is still attached.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.CompletionCallback;

class SendCallback implements CompletionCallback
{
	final ComposeFragment fragment;

	SendCallback(ComposeFragment composeFragment)
	{
		fragment = composeFragment;
	}

	@Override
	public void onComplete()
	{
		fragment.showToast(fragment.getResources().getString(R.string.email_was_sent_successfully));
		if(fragment.getActivity() != null)
		{
			fragment.getActivity().finish();
		}
	}
}
