/*
 * Handles the reply to moving the drafts to Trash. On result 1 it shows a toast, empties the list
 * and reloads. Any other result only shows the error text.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.net.response.MessageActionResponse;
import ua.ex.exmail.delegates.UserCallback;

class ClearDraftsCallback implements UserCallback {
    final DraftsFragment owner;

    ClearDraftsCallback(DraftsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MessageActionResponse s) {


        if (s.getResult() == 1) {

            owner.showToast(owner.getResources().getString(R.string.clear_draft));
            // The list is cleared and the adapter notified before loadItems, so the old drafts
            // disappear before the reload arrives.
            owner.items.clear();
            owner.adapter.notifyDataSetChanged();
            owner.loadItems();

        } else {
            owner.showToast(owner.getResources().getString(R.string.clear_draft_error_msg));
        }
    }
}
