/*
 * Recomputes the button state from all fields after each change, not just the one edited, so every
 * login watcher gives the same answer whichever field fires. Only onTextChanged does work.
 */
package ua.ex.exmail.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ua.ex.exmail.network.ConnectionDispatcher;

/**
 * Enables the login button only when login and password are non-empty and a connection is present.
 * The captcha also counts, but only while its wrapper is visible. A null wrapper counts as hidden.
 */
class LoginNameWatcher implements TextWatcher {
	
	/**
	 * loginButton, loginField and passwordField must be set before text changes arrive;
	 * captchaField is read only while captchaWrapper shows.
	 */
	final LoginFragment form;
	
	LoginNameWatcher(LoginFragment f) {
		this.form = f;
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Because && short-circuits, isConnected is asked only after every length check passes. For
     * example, with login "a", password "b" and the captcha shown but empty, the button is
     * disabled; with the captcha hidden, the next keystroke enables it if connected.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Connectivity is read only when text changes. The button does not follow connection
        // changes until the next keystroke.
        if (form.captchaWrapper != null && form.captchaWrapper.getVisibility() == View.VISIBLE)
            form.loginButton.setEnabled(form.passwordField.getText().toString().length() > 0
                    && form.loginField.getText().toString().length() > 0
                    && form.captchaField.getText().toString().length() > 0
                    && ConnectionDispatcher.getInstance().isConnected());
        else
            form.loginButton.setEnabled(form.passwordField.getText().toString().length() > 0
                    && form.loginField.getText().toString().length() > 0
                    && ConnectionDispatcher.getInstance().isConnected());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
