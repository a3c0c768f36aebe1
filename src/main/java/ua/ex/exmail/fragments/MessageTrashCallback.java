/*
 * Handles the server's reply to a move-to-trash request for MessageFragment. A toast reports the
 * outcome, and success closes the hosting activity with a result code for its caller.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.UserCallback;
import ua.ex.exmail.net.response.MessageActionResponse;

class MessageTrashCallback implements UserCallback {
	
	final MessageFragment owner;
	
	MessageTrashCallback(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public void onResult(MessageActionResponse result) {
        // Only result 1 counts as success. The activity then finishes with result code 18182, the
        // same code the spam path uses.
        if(result.getResult() == 1){
            owner.showToast(owner.getResources().getString(R.string.message_moved_to_trash));
            // The fragment may be detached when the reply arrives; then only the toast is shown
            // and nothing finishes.
            if(owner.getActivity() != null){
            	owner.getActivity().setResult(18182);
            	owner.getActivity().finish();
            }
        } else {
        	owner.showToast(owner.getResources().getString(R.string.message_moved_to_trash_error));
        }
    }
}
