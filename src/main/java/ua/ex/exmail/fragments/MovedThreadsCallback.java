/*
 * Reports the result of moving a list of messages to the inbox. When the result is 1 it shows a
 * success toast and reloads through loadItems; otherwise it shows an error toast and does not
 * reload.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.UserCallback;
import ua.ex.exmail.net.response.MessageActionResponse;

class MovedThreadsCallback implements UserCallback {
    final BaseListFragment parent;

    MovedThreadsCallback(BaseListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResult(MessageActionResponse response) {
        if (response.getResult() == 1) {
            parent.showToast(parent.getResources().getString(R.string.list_of_messages_moved_to_inbox));
            parent.loadItems();
        } else {
            parent.showToast(parent.getResources().getString(R.string.list_of_messages_moved_to_inbox_error));
        }
    }
}
