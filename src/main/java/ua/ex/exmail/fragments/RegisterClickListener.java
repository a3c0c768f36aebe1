/*
 * Opens RegistrationActivity when the create-account button is pressed, building the intent from
 * the button's context and starting it from the login fragment.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.view.View;

import ua.ex.exmail.activity.RegistrationActivity;

class RegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent register = new Intent(v.getContext(), RegistrationActivity.class);
        fragment.startActivity(register);
    }

}
