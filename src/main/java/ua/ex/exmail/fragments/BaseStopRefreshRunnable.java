package ua.ex.exmail.fragments;

/**
 * Hides the refresh spinner of the fragment held by a SentRefreshListener.
 */
class BaseStopRefreshRunnable implements Runnable {
    final SentRefreshListener parent;

    BaseStopRefreshRunnable(SentRefreshListener refreshListener) {
        this.parent = refreshListener;
    }

    @Override
    public void run() {
        parent.fragment.swipeRefresh.setRefreshing(false);
    }
}
