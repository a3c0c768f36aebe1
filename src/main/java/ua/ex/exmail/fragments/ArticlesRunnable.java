/*
 * Merges a loaded inbox page into InboxListFragment on the UI thread and updates its paging state.
 * It clears the loading flag, then replaces or appends items. A full page of 30 advances
 * currentPage and a shorter one sets exhausted. In every case where the fragment still has an
 * activity, it stops the refresh spinner.
 */
package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.response.ThreadListResponse;
import ua.ex.exmail.util.Logger;

/** @noinspection ALL*/
class ArticlesRunnable implements Runnable {
    final ArticlesCallback owner;
    final ThreadListResponse response;

    ArticlesRunnable(ArticlesCallback owner, ThreadListResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @SuppressWarnings("deprecation")
    public void run() {
        // Cleared first so that the next page can be requested even if the fragment has detached.
        owner.fragment.loading = false;
        if (owner.fragment.getActivity() != null) {
            // Page 0 replaces the list instead of appending to it. A list with fewer than 2 items
            // is also cleared before the page is added. A reply without a list replaces nothing.
            if (response.getThreads() != null && (owner.fragment.currentPage == 0 || owner.fragment.items.size() < 2)) {
                owner.fragment.items.clear();
            }
            List<MailSummary> list = response.getThreads();
            if (list == null) {
                owner.fragment.swipeRefresh.setRefreshing(false);
                return;
            } else {
                Logger.verbose("InboxListFragment", "threads.size() = " + list.size());
                int size = list.size();
                // An empty page changes neither currentPage nor exhausted, and it adds no items.
                if (list.size() != 0) {
                    owner.fragment.items.addAll(list);
                    Logger.verbose("InboxListFragment", "list.size() = " + list.size());
                    // 30 matches the page size requested in loadItems. A full page of 30 means
                    // more may follow, so the next request uses currentPage + 1; a page of 12
                    // items marks the list exhausted.
                    if (owner.fragment.items.size() > 0 && size == 30) {
                        owner.fragment.currentPage++;
                        Logger.verbose("InboxListFragment", "currentPageNumber++ = " + owner.fragment.currentPage);
                    } else {
                        if (owner.fragment.currentPage >= 0) {
                            owner.fragment.exhausted = true;
                        }
                    }
                    owner.fragment.adapter.setItems(owner.fragment.items);
                }
                owner.fragment.adapter.notifyDataSetChanged();
                owner.fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
