package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DescriptorCallback;
import ua.ex.exmail.net.response.FlagResponse;

class DeleteMessageListener implements DescriptorCallback {
	final CreateMailFragment fragment;

	DeleteMessageListener(CreateMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCountLoaded(FlagResponse flagResponse) {
		if (fragment.isAdded()) {
			// Only a result of 1 counts as success; any other value shows the error message.
			// Nothing is shown when isAdded() is false.
			if (flagResponse.getResult() == 1) {
				fragment.showToast(fragment.getResources().getString(R.string.delete_message_msg));
			} else {
				fragment.showToast(fragment.getResources().getString(R.string.delete_message_error_msg));
			}
		}
	}
}
