/*
 * Flips RegistrationFragment's show-password check box itself and keeps both password fields in
 * step with it: masked when unchecked, plain when checked.
 */
package ua.ex.exmail.fragments;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class RegistrationPasswordVisibilityListener implements View.OnClickListener
{
	final RegistrationFragment fragment;

	RegistrationPasswordVisibilityListener(RegistrationFragment registrationFragment)
	{
		fragment = registrationFragment;
	}

	@Override
	public void onClick(View v) {
		//toggle the check mark and show or hide both passwords
		if(fragment.showPasswordCheck.isChecked())
		{
			fragment.showPasswordCheck.setChecked(false);
			fragment.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
			fragment.confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else
		{
			fragment.showPasswordCheck.setChecked(true);
			// A null transformation method shows the characters as typed.
			fragment.passwordField.setTransformationMethod(null);
			// Only passwordField has its cursor moved afterwards; the confirm field keeps whatever
			// selection the change leaves.
			fragment.confirmPasswordField.setTransformationMethod(null);
		}

		//move the cursor to the end of the password
		fragment.passwordField.setSelection(fragment.passwordField.getText().length());
	}
}
