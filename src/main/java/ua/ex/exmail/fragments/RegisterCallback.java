/*
 * Receives the sign-up result for SignUpClickListener. Success opens HomeActivity; a failure that
 * carries an error posts a SignUpErrorToastRunnable to the UI thread.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;

import ua.ex.exmail.activity.HomeActivity;
import ua.ex.exmail.delegates.UserLoginCallback;
import ua.ex.exmail.net.response.SessionTokenResponse;

class RegisterCallback implements UserLoginCallback
{
	final SignUpClickListener listener;

	RegisterCallback(SignUpClickListener registerClickListener2)
	{
		listener = registerClickListener2;
	}

	@Override
	public void onResult(boolean success, SessionTokenResponse result)
	{
		if (success)
		{
			// A sign up that ends after the screen is gone opens nothing.
			if (listener.fragment.getActivity() != null)
			{
				Intent intent = new Intent(listener.fragment.getActivity(), HomeActivity.class);
				listener.fragment.startActivity(intent);
			}
		} else
		{
			// A failure without an error object, or one arriving after the fragment is detached,
			// shows nothing.
			if (listener.fragment.getActivity() != null && result.getError() != null)
			{
				listener.fragment.getActivity().runOnUiThread(new SignUpErrorToastRunnable(this, result));
			}
		}
	}
}
