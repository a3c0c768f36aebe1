/*
 * Merges one page of Sent threads into SentFragment's list on the UI thread and updates its paging
 * state. It clears the loading flag, replaces or appends the items, then advances currentPage or
 * sets exhausted by the page size. Last, it notifies the adapter and stops the swipe spinner.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.net.response.SentThreadListResponse;
import ua.ex.exmail.util.Logger;

class SentArticlesRunnable implements Runnable {
    final SentArticlesListener owner;
    final SentThreadListResponse response;

    SentArticlesRunnable(SentArticlesListener listener, SentThreadListResponse response) {
        this.owner = listener;
        this.response = response;
    }

    public void run() {
        // Cleared before the attachment check, so the flag is reset even when the reply is then
        // ignored.
        this.owner.owner.loading = false;
        if (this.owner.owner.getActivity() != null) {
            // A first-page result replaces the list instead of being appended to it; a reply without
            // a list replaces nothing.
            if (this.response.getThreadList() != null && ((this.owner.owner.currentPage == 0) || (this.owner.owner.items.size() < 2)))
                this.owner.owner.items.clear();
            List threads = this.response.getThreadList();
            // A missing list only stops the spinner; items, currentPage and exhausted stay as they
            // were.
            if (threads == null)
                this.owner.owner.swipeRefresh.setRefreshing(false);
            else {
                Logger.verbose("SentFragment", "threads.size() = " + threads.size());
                int i = threads.size();
                // An empty page adds nothing and changes no paging state, yet the adapter is still
                // notified and the spinner stopped below.
                if (threads.size() != 0) {
                    this.owner.owner.items.addAll(threads);
                    Logger.verbose("SentFragment", "list.size() = " + threads.size());
                    // a full page of 30 means more pages may follow
                    if ((this.owner.owner.items.size() <= 0) || (i != 30)) {
                        if (this.owner.owner.currentPage >= 0)
                            this.owner.owner.exhausted = true;
                    } else {
                        this.owner.owner.currentPage += 1;
                        Logger.verbose("SentFragment",
                                "currentPageNumber++ = "
                                        + this.owner.owner.currentPage);
                    }
                    this.owner.owner.adapter.setItems(this.owner.owner.items);
                }
                this.owner.owner.adapter.notifyDataSetChanged();
                this.owner.owner.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
