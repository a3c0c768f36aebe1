/*
 * Starts a login from LoginFragment's fields when the login button is pressed. If the captcha
 * block is showing, the login, password and captcha fields must all be non-empty. That request
 * carries the captcha answer and the token the captcha was fetched with, and LoginResponseCallback
 * handles the reply. Otherwise only login and password are required, and LoginHandlerCallback gets
 * a Handler for posting toasts. If any required field is empty, the press does nothing and shows
 * no message.
 */
package ua.ex.exmail.fragments;

import android.os.Handler;
import android.view.View;

import ua.ex.exmail.delegates.AuthenticationManager;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @noinspection ALL
     */
    @Override
    public void onClick(View v) {
        if(fragment.captchaWrapper != null && fragment.captchaWrapper.getVisibility() == View.VISIBLE) {
            if (
                    fragment.loginField.getText().toString().length() > 0
                            && fragment.passwordField.getText().toString().length() > 0
                            && fragment.captchaField.getText().toString().length() > 0
                    ) {
                AuthenticationManager.getInstance().login(
                        fragment.loginField.getText().toString(),
                        fragment.passwordField.getText().toString(),
                        fragment.captchaField.getText().toString(),
                        fragment.captchaToken,
                        new LoginResponseCallback(this)
                );
            }
        } else {
            if (
                    fragment.loginField.getText().toString().length() > 0
                            && fragment.passwordField.getText().toString().length() > 0
                    ) {
                // A Handler created here binds to the thread handling the click, so
                // LoginToastRunnable later runs on that thread.
                Handler mHandler = new Handler();
                AuthenticationManager.getInstance().login(
                        fragment.loginField.getText().toString(),
                        fragment.passwordField.getText().toString(),
                        new LoginHandlerCallback(this, mHandler)
                );
            }
        }
    }

}
