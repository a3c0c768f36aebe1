/*
 * Applies one page of drafts on the UI thread. It clears loading, replaces or extends items, and
 * then either advances currentPage or sets exhausted.
 */
package ua.ex.exmail.fragments;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadPageResponse;
import ua.ex.exmail.util.Logger;

class DraftsLoadedRunnable implements Runnable {
    final DraftsLoadCallback parent;
    final ThreadPageResponse response;

    DraftsLoadedRunnable(DraftsLoadCallback parent, ThreadPageResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // loading is cleared before any early return, so even a reply that is dropped below frees
        // the list for the next request.
        parent.owner.loading = false;

        if (parent.owner.getActivity() == null)
            return;

        // Page 0 replaces the list, and a list with fewer than two items is also emptied before
        // appending. A reply without a list replaces nothing.
        if (response.getThreads() != null && (parent.owner.currentPage == 0 || parent.owner.items.size() < 2)) {
            parent.owner.items.clear();
        }

        List<MailSummary> threads = response.getThreads();

        // A null thread list stops the spinner and leaves the items as they are.
        if (threads == null) {
            parent.owner.swipeRefresh.setRefreshing(false);
            return;
        } else {
            // When page 0 comes back empty, items is swapped for a fresh empty list and the
            // adapter notified. The size check below then stops the spinner.
            if (parent.owner.currentPage == 0) {
                if (threads.size() == 0) {
                    parent.owner.items = new ArrayList<>();

                    parent.owner.adapter.notifyDataSetChanged();
                }
            }

            Logger.verbose("DraftsFragment", "threads.size() = " + threads.size());

            List<MailSummary> list = threads;


            int size = list.size();


            // An empty page returns here, before exhausted is set.
            if (size == 0) {
                parent.owner.swipeRefresh.setRefreshing(false);
                return;
            }


            parent.owner.items.addAll(list);

            Logger.verbose("DraftsFragment", "list.size() = " + list.size());

            // A full page of 30 means more may follow. For example, 30 rows on page 0 move
            // currentPage to 1, while 12 rows set exhausted and leave the page number as it is.
            if (parent.owner.items.size() > 0 && size == 30) {
                parent.owner.currentPage++;
                Logger.verbose("DraftsFragment", "currentPageNumber++ = " + parent.owner.currentPage);
            } else {
                if (parent.owner.currentPage >= 0)
                    parent.owner.exhausted = true;
            }

            // The adapter is handed items before notifying, so it shows the current list object.
            parent.owner.adapter.setItems(parent.owner.items);
            parent.owner.adapter.notifyDataSetChanged();

            parent.owner.swipeRefresh.setRefreshing(false);

        }
    }
}
