/*
 * Reports the result of a star toggle that toggleStar has already applied to the icon and the
 * starred flag. A result of 1 confirms it with an added or removed toast, chosen from the current
 * starred value. Any other value shows a failure toast and puts the icon back. A null response
 * gives no feedback.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.net.response.SimpleResponse;

class StarCallback implements DetailCallback {
	
	final MessageFragment owner;
	
	StarCallback(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public void onResult(SimpleResponse result) {
        if (result != null) {
            if (result.getResult() == 1) {
                if (owner.starred) {
                	owner.showToast(owner.getResources().getString(R.string.favorites_add));
                } else {
                	owner.showToast(owner.getResources().getString(R.string.favorites_remove));
                }
            } else {
                // starred true means the failed request was an add, so the off icon is restored.
                if (owner.starred) {
                	owner.showToast(owner.getResources().getString(R.string.favorites_add_failed));
                	owner.setStarDrawable(owner.getResources().getDrawable(R.drawable.thread_star_off));
                } else {
                	owner.showToast(owner.getResources().getString(R.string.favorites_remove_failed));
                	owner.setStarDrawable(owner.getResources().getDrawable(R.drawable.thread_star_on));
                }
            }
        } else if (result != null && result.getError() != null && result.getError().getMessage() != null) {
        	owner.showToast(result.getError().getMessage());
        }
    }
}
