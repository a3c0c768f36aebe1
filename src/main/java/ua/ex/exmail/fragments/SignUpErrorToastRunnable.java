/*
 * Shows a failed sign-up reply's error message as a long toast, reaching the fragment through the
 * callback's listener chain; result.getError() must be non-null when run executes.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

import ua.ex.exmail.net.response.SessionTokenResponse;

class SignUpErrorToastRunnable implements Runnable
{
	final RegisterCallback listener;
	final SessionTokenResponse result;

	SignUpErrorToastRunnable(RegisterCallback registerCallback, SessionTokenResponse sessionTokenResponse)
	{
		listener = registerCallback;
		result = sessionTokenResponse;
	}

	@Override
	public void run()
	{
		Toast.makeText(listener.listener.fragment.getActivity(), result.getError().getMessage(), Toast.LENGTH_LONG).show();
	}
}
