/*
 * Reads the registration form at click time and hands every field, with the fragment's captcha
 * token, to AuthenticationManager.signUp. The reply goes to a RegisterCallback built around this
 * listener.
 */
package ua.ex.exmail.fragments;

import android.view.View;

import ua.ex.exmail.delegates.AuthenticationManager;

class SignUpClickListener implements View.OnClickListener
{
	final RegistrationFragment fragment;

	SignUpClickListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onClick(View v) {
		AuthenticationManager.getInstance().signUp(
				fragment.loginField.getText().toString(),
				fragment.passwordField.getText().toString(),
				fragment.confirmPasswordField.getText().toString(),
				fragment.captchaToken,
				fragment.captchaField.getText().toString(),
				new RegisterCallback(this));
	}
}
