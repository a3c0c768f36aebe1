/*
 * Takes a loaded item list, stores it on the fragment in reversed order and gives it to the
 * adapter. While the fragment is attached it then posts ThreadListUiUpdate to set the message
 * count and star icon.
 */
package ua.ex.exmail.fragments;

import java.util.Collections;

import ua.ex.exmail.delegates.KeyCallback;
import ua.ex.exmail.net.response.ItemListResponse;

class ThreadListCallback implements KeyCallback {
    final ThreadsListFragment parent;

    ThreadListCallback(ThreadsListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResult(ItemListResponse response) {
        parent.messages = response.getItems();
        Collections.reverse(parent.messages);
        parent.adapter.setItems(parent.messages);
        parent.adapter.notifyDataSetChanged();

        if (parent.getActivity() != null) {
            parent.getActivity().runOnUiThread(new ThreadListUiUpdate(this));
        }
    }
}
