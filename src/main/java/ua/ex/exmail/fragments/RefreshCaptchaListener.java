/*
 * Refresh button handler: asks RegistrationFragment for a new captcha, which also generates a new
 * captcha token.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class RefreshCaptchaListener implements View.OnClickListener
{
	final RegistrationFragment fragment;

	RefreshCaptchaListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadCaptcha();
	}
}
