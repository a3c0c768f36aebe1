/*
 * Applies the reply to moving one thread to spam. On result 1 it removes the row at the position
 * captured when the request was sent, refreshes the list and confirms with a toast. Any other
 * result shows only an error toast.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.UserCallback;
import ua.ex.exmail.net.response.MessageActionResponse;

class SpamCallback implements UserCallback {
    final InboxListFragment fragment;
    final int position;

    SpamCallback(InboxListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(MessageActionResponse messageActionResponse) {
        if (messageActionResponse.getResult()==1) {
            // Skips removal when the list has shrunk so that the captured position no longer
            // exists, for example position 5 in a list of 4.
            if (fragment.items != null && fragment.items.size() > position) {
                fragment.items.remove(position);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.showToast(fragment.getResources().getString(R.string.message_moved_to_spam));
        }else {
            fragment.showToast(fragment.getResources().getString(R.string.message_moved_to_spam_error));
        }
    }

}
