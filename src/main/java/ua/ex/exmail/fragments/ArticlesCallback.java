/*
 * Receives one inbox page from ListManager and hands it to ArticlesRunnable on the UI thread. If
 * the fragment has already lost its activity, the page is dropped.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.PageCallback;
import ua.ex.exmail.net.response.ThreadListResponse;

/** @noinspection ALL*/
class ArticlesCallback implements PageCallback {
    final InboxListFragment fragment;

    ArticlesCallback(InboxListFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(ThreadListResponse response) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ArticlesRunnable(this, response));
        }
    }
}
