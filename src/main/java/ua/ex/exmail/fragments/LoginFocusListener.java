/*
 * Shows the login field's cursor only while the field has focus; RegistrationFragment hides it up
 * front when a stored username is prefilled.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener
{
	final RegistrationFragment fragment;

	LoginFocusListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
		{
			fragment.loginField.setCursorVisible(true);
		}
		else
		{
			fragment.loginField.setCursorVisible(false);
		}
	}
}
