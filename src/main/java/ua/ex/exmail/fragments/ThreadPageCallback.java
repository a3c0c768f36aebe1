/*
 * Handles a loaded thread. It records the starred flag, and if the server reports more messages
 * still to fetch, it passes that count to loadMoreMessages instead of showing anything. Otherwise
 * it stores the message list reversed, gives it to the adapter and posts ThreadPageUiUpdate while
 * the fragment is attached.
 */
package ua.ex.exmail.fragments;

import java.util.Collections;

import ua.ex.exmail.delegates.ItemCallback;
import ua.ex.exmail.net.response.ThreadDetail;

class ThreadPageCallback implements ItemCallback {
    final ThreadsListFragment parent;

    ThreadPageCallback(ThreadsListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResult(ThreadDetail response) {
        // Set before branching, so the flag is updated on both paths.
        parent.starred = response.isStarred();

        if (response.getMoreCount() > 0) {
            parent.loadMoreMessages(response.getMoreCount());

        } else {
            parent.messages = response.getMsgList();
            Collections.reverse(parent.messages);
            parent.adapter.setItems(parent.messages);
            parent.adapter.notifyDataSetChanged();

            if (parent.getActivity() != null) {
                parent.getActivity().runOnUiThread(new ThreadPageUiUpdate(this));
            }
        }
    }
}
