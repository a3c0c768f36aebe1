/*
 * Handles the reply to the Spam clear request that SpamFragment.clearSpam sends through
 * ChatManager.clearFolder. On a result of 1 it confirms, empties the list, redraws it and reloads.
 * Any other value only shows the error toast.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.net.response.ActionResponse;
import ua.ex.exmail.service.ItemCallback;

class ClearSpamListener implements ItemCallback {
    final SpamFragment fragment;

    ClearSpamListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemLoaded(ActionResponse response) {
        // Only a result of exactly 1 takes the success branch; every other value, including 0, is
        // reported as an error.
        if (response.getResult() != 1) {
            this.fragment.showToast(this.fragment.getResources().getString(R.string.clear_spam_error_msg));
        } else {
            this.fragment.showToast(this.fragment.getResources().getString(R.string.clear_spam));
            this.fragment.items.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadItems();
        }
    }
}
