/*
 * On a swipe-to-refresh gesture it reloads the thread and, one second later, hides the spinner
 * through StopRefreshRunnable, whether or not the load has finished.
 */
package ua.ex.exmail.fragments;

import android.os.Handler;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ThreadsListFragment parent;

    RefreshListener(ThreadsListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onRefresh() {
        parent.loadThread();
        new Handler().postDelayed(new StopRefreshRunnable(this), 1000);
    }
}
