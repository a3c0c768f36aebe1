/*
 * Receives a page of Sent threads and posts it to SentArticlesRunnable on the UI thread, since the
 * runnable updates the adapter and refresh views. A reply that arrives after the fragment has
 * detached is dropped.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.LabelCallback;
import ua.ex.exmail.net.response.SentThreadListResponse;

class SentArticlesListener implements LabelCallback {
    final SentFragment owner;

    SentArticlesListener(SentFragment fragment) {
        this.owner = fragment;
    }

    public void onResult(SentThreadListResponse response) {
        if (this.owner.getActivity() != null)
            this.owner.getActivity()
                    .runOnUiThread(
                            new SentArticlesRunnable(this,
                                    response));
    }
}
