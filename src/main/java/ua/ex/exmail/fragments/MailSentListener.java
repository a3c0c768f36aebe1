package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.CompletionCallback;

/**
 * On success, shows a toast and closes the screen. It does nothing if getActivity() is null.
 */
class MailSentListener implements CompletionCallback {
	final CreateMailFragment fragment;

	MailSentListener(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		if (fragment.getActivity() != null) {
			fragment.showToast(fragment.getResources().getString(R.string.email_was_sent_successfully));
			fragment.getActivity().finish();
		}
	}
}
