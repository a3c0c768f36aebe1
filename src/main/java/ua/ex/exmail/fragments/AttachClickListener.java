/*
 * Handles taps on the attach button: with a saved draft or a nonzero messageId it posts
 * ReloadCurrentPageRunnable to the UI thread; otherwise it first creates a draft through
 * composeMessage.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class AttachClickListener implements View.OnClickListener {
	final CreateMailFragment fragment;

	AttachClickListener(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.getActivity() != null) {
			if (fragment.isSaved || fragment.messageId != 0) {
				fragment.getActivity().runOnUiThread(new ReloadCurrentPageRunnable(this));
			} else {
				fragment.composeMessage(false, new ComposeResultCallback(this));
			}
		}
	}
}
