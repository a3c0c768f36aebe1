/*
 * Forwards the starred-list reply to the UI thread as a FavoritesLoadedRunnable. The reply is
 * dropped when the fragment has no activity.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.net.response.ThreadListPagedResponse;
import ua.ex.exmail.delegates.NoticeCallback;

class FavoritesLoadCallback implements NoticeCallback {
    final FavoritesFragment owner;

    FavoritesLoadCallback(FavoritesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final ThreadListPagedResponse response) {

        if (owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new FavoritesLoadedRunnable(this, response));
        }
    }
}
