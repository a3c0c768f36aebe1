/*
 * Applies one page of starred threads on the UI thread. It clears loading, replaces or extends
 * items, then advances currentPage on a full page or sets exhausted otherwise.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadListPagedResponse;
import ua.ex.exmail.util.Logger;

class FavoritesLoadedRunnable implements Runnable {
    final FavoritesLoadCallback parent;
    final ThreadListPagedResponse response;

    FavoritesLoadedRunnable(FavoritesLoadCallback parent, ThreadListPagedResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // Cleared first, so every reply, even one dropped below, frees the list for the next load.
        parent.owner.loading = false;

        if (parent.owner.getActivity() == null)
            return;

        // Page 0 replaces the list, and fewer than two items are also cleared before appending. A
        // reply without a list replaces nothing.
        if (response.getThreadList() != null && (parent.owner.currentPage == 0 || parent.owner.items.size() < 2)) {
            parent.owner.items.clear();
        }

        List<MailSummary> threads = response.getThreadList();

        // A null list only stops the spinner; items stay as they were.
        if (threads == null) {
            parent.owner.swipeRefresh.setRefreshing(false);
            return;
        } else {
            Logger.verbose("FavoritesFragment", "threads.size() = " + threads.size());

            List<MailSummary> list = threads;

            int size = list.size();

            // An empty page shows the emptied list and stops the spinner without setting exhausted.
            if (size == 0) {
                parent.owner.adapter.notifyDataSetChanged();
                parent.owner.swipeRefresh.setRefreshing(false);
                return;
            }

            parent.owner.items.addAll(list);

            Logger.verbose("FavoritesFragment", "list.size() = " + list.size());
            // For example, 30 rows move currentPage from 2 to 3, while 7 rows set exhausted and
            // keep page 2.
            if (parent.owner.items.size() > 0 && size == 30) {
                parent.owner.currentPage++;
                Logger.verbose("FavoritesFragment", "currentPageNumber++ = " + parent.owner.currentPage);
            } else {
                if (parent.owner.currentPage >= 0)
                    parent.owner.exhausted = true;
            }

            // The adapter is handed items before notifying, so it shows the list just extended.
            parent.owner.adapter.setItems(parent.owner.items);
            parent.owner.adapter.notifyDataSetChanged();

            parent.owner.swipeRefresh.setRefreshing(false);

        }
    }
}
