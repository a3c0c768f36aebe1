/*
 * Recomputes whether the register button is enabled whenever the confirm password text changes.
 */
package ua.ex.exmail.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import ua.ex.exmail.network.ConnectionDispatcher;

class ConfirmPasswordWatcher implements TextWatcher
{
	final RegistrationFragment fragment;

	ConfirmPasswordWatcher(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The same rule is repeated in every field watcher, in LicenseCheckListener and in
		// RegistrationFragment.onConnectionChanged. A change to it has to be made in all of them
		// or the button will disagree depending on which input changed last.
		boolean isRegisterEnabled = !fragment.passwordField.getText().toString().equalsIgnoreCase("") && !fragment.loginField.getText().toString().equalsIgnoreCase("") && !fragment.confirmPasswordField.getText().toString().equalsIgnoreCase("")
				&& !fragment.captchaField.getText().toString().equalsIgnoreCase("") && fragment.licenseCheck.isChecked() && ConnectionDispatcher.getInstance().isConnected();
		fragment.registerButton.setEnabled(isRegisterEnabled);
	}
}
