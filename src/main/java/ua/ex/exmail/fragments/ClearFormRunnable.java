/*
 * Resets the login captcha: it clears the entered text, asks LoginFragment for a new captcha, and
 * shows the field and its wrapper.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class ClearFormRunnable implements Runnable {
	
	final LoginFragment owner;
	
	ClearFormRunnable(LoginFragment f){
		this.owner = f;
	}
	
    @Override
    public void run() {
        owner.captchaField.setText("");
        owner.loadCaptcha();
        owner.captchaWrapper.setVisibility(View.VISIBLE);
        owner.captchaField.setVisibility(View.VISIBLE);
    }
}
