/*
 * Toggles the license check box on click and then re-evaluates the register button, because a
 * check change fires none of the text watchers.
 */
package ua.ex.exmail.fragments;

import android.view.View;

import ua.ex.exmail.network.ConnectionDispatcher;

class LicenseCheckListener implements View.OnClickListener
{
	final RegistrationFragment fragment;

	LicenseCheckListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onClick(View v) {

		// The check state is flipped by hand here, and the rule below reads the new state. For
		// example, with all four fields filled and a connection, checking the box enables the
		// button and unchecking it disables it.
		if(fragment.licenseCheck.isChecked())
		{
			fragment.licenseCheck.setChecked(false);
		}
		else
		{
			fragment.licenseCheck.setChecked(true);
		}
		boolean isRegisterEnabled = !fragment.passwordField.getText().toString().equalsIgnoreCase("") && !fragment.loginField.getText().toString().equalsIgnoreCase("") && !fragment.confirmPasswordField.getText().toString().equalsIgnoreCase("")
				&& !fragment.captchaField.getText().toString().equalsIgnoreCase("") && fragment.licenseCheck.isChecked() && ConnectionDispatcher.getInstance().isConnected();
		fragment.registerButton.setEnabled(isRegisterEnabled);
	}
}
