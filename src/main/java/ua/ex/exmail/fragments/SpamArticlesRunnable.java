/*
 * Applies one page of Spam threads to SpamFragment on the UI thread. The loading flag is cleared
 * first, then items are replaced or appended. currentPage advances after a full page, while a
 * shorter page sets exhausted. The adapter is then notified and the refresh spinner stopped.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.net.response.ThreadListSyncResponse;
import ua.ex.exmail.util.Logger;

class SpamArticlesRunnable implements Runnable {
    final SpamArticlesListener parent;
    final ThreadListSyncResponse response;

    SpamArticlesRunnable(SpamArticlesListener listener, ThreadListSyncResponse response) {
        this.parent = listener;
        this.response = response;
    }

    public void run() {
        // Reset before the attachment check, so an ignored reply still lets the next load start.
        this.parent.fragment.loading = false;
        if (this.parent.fragment.getActivity() != null) {
            // A first-page result replaces the list instead of being appended to it; a reply without
            // a list replaces nothing.
            if (this.response.getThreadList() != null && ((this.parent.fragment.currentPage == 0) || (this.parent.fragment.items.size() < 2)))
                this.parent.fragment.items.clear();
            List threads = this.response.getThreadList();
            // A null list leaves items and paging state untouched and only stops the spinner.
            if (threads == null)
                this.parent.fragment.swipeRefresh.setRefreshing(false);
            else {
                Logger.verbose("SpamFragment", "threads.size() = " + threads.size());
                int i = threads.size();
                // An empty page appends nothing and keeps currentPage and exhausted unchanged; the
                // redraw and spinner stop below still run.
                if (threads.size() != 0) {
                    this.parent.fragment.items.addAll(threads);
                    Logger.verbose("SpamFragment", "list.size() = " + threads.size());
                    // a full page of 30 means more pages may follow
                    if ((this.parent.fragment.items.size() <= 0) || (i != 30)) {
                        if (this.parent.fragment.currentPage >= 0)
                            this.parent.fragment.exhausted = true;
                    } else {
                        this.parent.fragment.currentPage += 1;
                        Logger.verbose("SpamFragment", "currentPageNumber++ = " + this.parent.fragment.currentPage);
                    }
                    this.parent.fragment.adapter.setItems(this.parent.fragment.items);
                }
                this.parent.fragment.adapter.notifyDataSetChanged();
                this.parent.fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
