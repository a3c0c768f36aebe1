/*
 * Handles the reply to a message action for SentFragment. A result of 1 counts as success: it
 * shows the clear_sent message, empties the local list, redraws it and reloads from the server.
 * Any other result shows only the error message.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.UserCallback;
import ua.ex.exmail.net.response.MessageActionResponse;

class ClearSentListener implements UserCallback {
    final SentFragment fragment;

    ClearSentListener(SentFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(MessageActionResponse response) {
        if (response.getResult() != 1) {
            this.fragment.showToast(this.fragment.getResources().getString(R.string.clear_sent_error_msg));
        } else {
            this.fragment.showToast(this.fragment.getResources().getString(R.string.clear_sent));
            // The list is emptied and redrawn before loadItems, so the old rows are gone while the
            // reload is in flight.
            this.fragment.items.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadItems();
        }
    }
}
