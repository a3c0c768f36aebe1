/*
 * Sends only when the To field passes isValidEmail: with messageId 0 it goes through
 * composeAndSend, which creates a draft first unless the mail is saved; otherwise it sends the
 * existing draft. An invalid address only shows a toast.
 */
package ua.ex.exmail.fragments;

import android.view.View;

import ua.ex.exmail.R;

class SendClickListener implements View.OnClickListener {
	final CreateMailFragment fragment;

	SendClickListener(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (CreateMailFragment.isValidEmail(fragment.toEditText.getText().toString())) {
			if (fragment.messageId == 0) {
				fragment.composeAndSend(true);
			} else {
				fragment.sendMessage();
			}
		} else {
			fragment.showToast(fragment.getResources().getString(R.string.email_is_not_valid));
		}

		fragment.hideKeyboard();
	}
}
