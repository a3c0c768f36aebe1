/*
 * Applies the reply to moving a batch of selected threads to trash. On result 1 it confirms with a
 * toast, removes the copied selection from the fragment's items and refreshes the list. Otherwise
 * it shows an error toast. The list is refreshed in both cases.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.UserCallback;
import ua.ex.exmail.net.response.MessageActionResponse;

/** @noinspection ALL*/
class TrashListCallback implements UserCallback {
    final InboxListFragment fragment;
    /**
     * Copy made in moveSelectedToTrash. The fragment's own selectedItems is cleared when the
     * action mode ends, possibly before this reply arrives.
     */
    final List messages;

    TrashListCallback(InboxListFragment fragment, List selectedItems) {
        this.fragment = fragment;
        this.messages = selectedItems;
    }

    @Override
    public void onResult(MessageActionResponse messageActionResponse) {
        if (messageActionResponse.getResult()==1) {
            fragment.showToast(fragment.getResources().getString(R.string.list_of_messages_moved_to_trash));
            fragment.removeItems(messages);
            fragment.adapter.notifyDataSetChanged();
        }else {
            fragment.showToast(fragment.getResources().getString(R.string.list_of_messages_moved_to_trash_error));
        }
        fragment.adapter.notifyDataSetChanged();
    }

}
