package ua.ex.exmail.fragments;

/**
 * Hides the refresh spinner of the fragment held by a BaseRefreshListener.
 */
class BaseStopRefreshRunnable implements Runnable {
    final BaseRefreshListener parent;

    BaseStopRefreshRunnable(BaseRefreshListener refreshListener) {
        this.parent = refreshListener;
    }

    @Override
    public void run() {
        parent.parent.swipeRefresh.setRefreshing(false);
    }
}
