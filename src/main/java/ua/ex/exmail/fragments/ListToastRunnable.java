/*
 * Lets BaseListFragment code hand a message to the UI thread. The text is fixed at construction,
 * while the activity is looked up only when run executes.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

/**
 * Shows a long toast with the fragment's activity as context; run it on the UI thread.
 */
class ListToastRunnable implements Runnable {
    final BaseListFragment parent;
    final String message;

    ListToastRunnable(BaseListFragment fragment, String message) {
        this.parent = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(parent.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
