/*
 * Reports the outcome of deleting several threads at once. A result of 1 gives a success toast and
 * a reload through loadItems; any other value gives an error toast with no reload.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.ElementCallback;
import ua.ex.exmail.net.response.MoveResponse;

class DeleteThreadsCallback implements ElementCallback {
    final BaseListFragment parent;

    DeleteThreadsCallback(BaseListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onDetailLoaded(MoveResponse response) {
        if (response.getResult() == 1) {
            parent.showToast(parent.getResources().getString(R.string.delete_threads_msg));
            parent.loadItems();
        } else {
            parent.showToast(parent.getResources().getString(R.string.delete_threads_error_msg));
        }
    }
}
