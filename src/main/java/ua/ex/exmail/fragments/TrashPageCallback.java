/*
 * Receives a trash page from the server and hands it to TrashPageUiUpdate on the UI thread; the
 * page is dropped if the fragment has detached.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.PhotoCallback;
import ua.ex.exmail.net.response.ThreadListFilteredResponse;

class TrashPageCallback implements PhotoCallback {
    final TrashFragment parent;

    TrashPageCallback(TrashFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResult(ThreadListFilteredResponse response) {
        if (parent.getActivity() != null) {
            parent.getActivity().runOnUiThread(new TrashPageUiUpdate(this, response));
        }
    }
}
