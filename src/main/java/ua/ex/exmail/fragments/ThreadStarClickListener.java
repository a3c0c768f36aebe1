/*
 * Forwards every click to ThreadsListFragment.toggleStar; the clicked view is not passed on, so
 * toggleStar alone decides what it acts on.
 */
package ua.ex.exmail.fragments;

import android.view.View;

/**
 * Star icon click handler that toggles the thread's starred state.
 */
class ThreadStarClickListener implements View.OnClickListener {
    final ThreadsListFragment fragment;

    ThreadStarClickListener(ThreadsListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.toggleStar();
    }
}
