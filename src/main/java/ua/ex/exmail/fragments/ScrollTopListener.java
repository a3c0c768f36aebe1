/*
 * Enables pull-to-refresh only while the thread list is scrolled to its very top, so a downward
 * swipe lower in the list scrolls it instead of reloading.
 */
package ua.ex.exmail.fragments;

import android.widget.AbsListView;

class ScrollTopListener implements AbsListView.OnScrollListener {
    final ThreadsListFragment parent;

    ScrollTopListener(ThreadsListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no list or no rows the value is 0, which keeps refresh on; a first row whose top
        // sits above the list edge gives a negative value and turns refresh off.
        int topRowVerticalPosition =
                (parent.listView == null || parent.listView.getChildCount() == 0) ? 0 : parent.listView.getChildAt(0).getTop();
        parent.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
    }
}
