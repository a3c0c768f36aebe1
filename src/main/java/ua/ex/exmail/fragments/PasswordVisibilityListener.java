/*
 * Toggles password visibility for LoginFragment on each click. It flips the checkbox itself and
 * switches the field between masked text (PasswordTransformationMethod) and plain text (null
 * method). The cursor is then placed at the end of the text.
 */
package ua.ex.exmail.fragments;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
	
	final LoginFragment owner;
	
	PasswordVisibilityListener(LoginFragment f){
		this.owner = f;
	}

    @Override
    public void onClick(View v) {
        if (owner.showPasswordCheck.isChecked()) {
            owner.showPasswordCheck.setChecked(false);
            owner.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            owner.showPasswordCheck.setChecked(true);
            owner.passwordField.setTransformationMethod(null);
        }

        owner.passwordField.setSelection(owner.passwordField.getText().length());
    }
}
