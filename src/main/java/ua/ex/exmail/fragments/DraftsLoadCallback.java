/*
 * Moves the drafts reply onto the UI thread. The reply is dropped when the fragment has no
 * activity, because the runnable touches views.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.net.response.ThreadPageResponse;
import ua.ex.exmail.delegates.FileCallback;

class DraftsLoadCallback implements FileCallback {
    final DraftsFragment owner;

    DraftsLoadCallback(DraftsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ThreadPageResponse response) {
        if (owner.getActivity() == null)
            return;
        owner.getActivity().runOnUiThread(new DraftsLoadedRunnable(this,response));
    }
}
