/*
 * On click, asks the owning LoginFragment to load a new captcha; nothing else happens.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
	
	final LoginFragment owner;
	
	ReplyClickListener(LoginFragment f) {
		this.owner = f;
	}

    @Override
    public void onClick(View v) {
        owner.loadCaptcha();
    }
}
