/*
 * Reports the server's reply to a star toggle on ThreadsListFragment through the fragment's
 * showToast. parent.starred is read when the reply arrives, not when the request was sent.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.DetailCallback;
import ua.ex.exmail.net.response.SimpleResponse;

/**
 * Reports the result of a star toggle. The toast text follows parent.starred: true reports an add,
 * false a removal.
 */
class ThreadStarCallback implements DetailCallback {
    /**
     * Its starred flag and resources are read when the reply arrives, so the fragment must still
     * be attached; getResources on a detached fragment throws.
     */
    final ThreadsListFragment parent;

    ThreadStarCallback(ThreadsListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResult(SimpleResponse response) {
        // Result 1 means success. Any other result that has an error object toasts its message,
        // and a null response shows nothing.
        if (response != null && response.getResult() == 1) {
            if (response.getResult() == 1) {

                // Example: with starred true the toast shows favorites_add, so starred must
                // already hold the new state when this runs.
                if (parent.starred)
                    parent.showToast(parent.getResources().getString(R.string.favorites_add));
                else
                    parent.showToast(parent.getResources().getString(R.string.favorites_remove));

            } else {
                if (parent.starred) {
                    parent.showToast(parent.getResources().getString(R.string.favorites_add_failed));
                    parent.showDrawable(parent.getResources().getDrawable(R.drawable.thread_star_off));
                } else {
                    parent.showToast(parent.getResources().getString(R.string.favorites_remove_failed));
                    parent.showDrawable(parent.getResources().getDrawable(R.drawable.thread_star_on));
                }
            }
        } else if (response != null && response.getError() != null) {
            // A non-1 result without an error object gives no feedback at all.
            parent.showToast(response.getError().getMessage());
        }
    }
}
