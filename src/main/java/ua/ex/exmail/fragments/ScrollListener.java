/*
 * Writes paging state straight into BaseListFragment. loading and askedAt are set before
 * loadItems, so scroll events during that call cannot start a second request.
 */
package ua.ex.exmail.fragments;

import android.widget.AbsListView;

/**
 * Asks for the next page once the list is scrolled to its end, unless a page is loading, the last
 * one has come, or this end was asked for already.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final BaseListFragment fragment;

    ScrollListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items and rows 12 to 19 visible, 12 + 8 = 20, so a load starts; askedAt
        // then blocks 20 until the list grows.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !fragment.loading && !fragment.exhausted && totalItemCount != fragment.askedAt) {
            fragment.loading = true;
            fragment.askedAt = totalItemCount;
            fragment.loadItems();
        }
    }
}
