/*
 * Handles the server reply to emptying the trash. A result of 1 shows a success toast, empties the
 * fragment's list and reloads it from the server; any other result shows an error toast and leaves
 * the list as it was.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.net.response.ActionResponse;
import ua.ex.exmail.service.ItemCallback;

class ClearTrashCallback implements ItemCallback {
    final TrashFragment parent;

    ClearTrashCallback(TrashFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onItemLoaded(ActionResponse response) {
        if (response.getResult() == 1) {
            parent.showToast(parent.getResources().getString(R.string.clear_trash));

            // Clear existing thread list before loading trash messages
            parent.items.clear();
            // The adapter learns of the emptied list before loadItems starts the new fetch.
            parent.adapter.notifyDataSetChanged();
            parent.loadItems();

        } else {
            parent.showToast(parent.getResources().getString(R.string.clear_trash_error_msg));
        }
    }
}
