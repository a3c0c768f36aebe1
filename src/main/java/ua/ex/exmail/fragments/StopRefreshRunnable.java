/*
 * Hides the thread list's refresh spinner; RefreshListener posts it one second after a refresh
 * starts.
 */
package ua.ex.exmail.fragments;

class StopRefreshRunnable implements Runnable {
    final RefreshListener callback;

    StopRefreshRunnable(RefreshListener refreshListener) {
        this.callback = refreshListener;
    }

    @Override
    public void run() {
        callback.parent.swipeRefresh.setRefreshing(false);
    }
}
