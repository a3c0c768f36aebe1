/*
 * Reports the outcome of a message delete. A result of 1 shows the success toast and finishes the
 * hosting activity on the UI thread through FinishActivityRunnable. Any other value shows the
 * error toast and leaves the screen open.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DescriptorCallback;
import ua.ex.exmail.net.response.FlagResponse;

class DeleteCallback implements DescriptorCallback {
	
	final MessageFragment owner;
	
	DeleteCallback(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public void onCountLoaded(FlagResponse result) {
        if (result.getResult() == 1) {
            owner.showToast(owner.getResources().getString(R.string.delete_message_msg));
            if (owner.getActivity() != null) {
                owner.getActivity().runOnUiThread(new FinishActivityRunnable(this));
            }
        } else {
            owner.showToast(owner.getResources().getString(R.string.delete_message_error_msg));
        }
    }
}
