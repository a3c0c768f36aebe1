/*
 * Pull-to-refresh handler: it resets the fragment's paging fields to page 0, not exhausted, not
 * loading and askedAt -1, then reloads.
 */
package ua.ex.exmail.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment fragment;

    SentRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        // The fields are reset before loadItems, so the new load starts with no leftover page,
        // exhausted or loading state.
        this.fragment.currentPage = 0;
        this.fragment.exhausted = false;
        this.fragment.loading = false;
        this.fragment.askedAt = -1;
        this.fragment.loadItems();
        // Schedules BaseStopRefreshRunnable one second later, regardless of when the load returns.
        new Handler().postDelayed(new BaseStopRefreshRunnable(this), 1000L);
    }
}
