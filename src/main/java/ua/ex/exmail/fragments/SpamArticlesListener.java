/*
 * Receives each page of Spam threads requested by SpamFragment.loadItems and posts it to
 * SpamArticlesRunnable on the UI thread. It drops the reply if the fragment has detached.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.MessageCallback;
import ua.ex.exmail.net.response.ThreadListSyncResponse;

class SpamArticlesListener implements MessageCallback {
    final SpamFragment fragment;

    SpamArticlesListener(SpamFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(ThreadListSyncResponse response) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new SpamArticlesRunnable(this, response));
        }
    }
}
