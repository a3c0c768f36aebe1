package ua.ex.exmail.fragments;

import java.util.List;

import ua.ex.exmail.net.response.ThreadListFilteredResponse;
import ua.ex.exmail.util.Logger;

class TrashPageUiUpdate implements Runnable {
    final TrashPageCallback parent;
    final ThreadListFilteredResponse page;

    TrashPageUiUpdate(TrashPageCallback trashPageCallback, ThreadListFilteredResponse response) {
        this.parent = trashPageCallback;
        this.page = response;
    }

    @Override
    public void run() {
        // Cleared before any early return, so the flag resets even for a null list or a detached
        // fragment.
        parent.parent.loading = false;

        if (parent.parent.getActivity() != null) {
            // Page 0 replaces the list, and so does any list holding fewer than 2 items, instead
            // of appending. A reply without a list replaces nothing.
            if (page.getThreadList() != null && (parent.parent.currentPage == 0 || parent.parent.items.size() < 2))
                parent.parent.items.clear();

            List list = page.getThreadList();
            // A null list only stops the spinner and leaves the items as they are.
            if (list == null) {
                parent.parent.swipeRefresh.setRefreshing(false);
                return;
            }

            Logger.verbose("TrashFragment", "threads.size() = " + list.size());

            int start = list.size();
            // An empty page changes neither the page number nor exhausted.
            if (list.size() != 0) {
                parent.parent.items.addAll(list);
                Logger.verbose("TrashFragment", "list.size() = " + list.size());
                // Exactly 30 items is a full page, so the next request asks for the next page. For
                // example, 30 then 12 advances to page 1 and then sets exhausted.
                if (parent.parent.items.size() > 0 && start == 30) {
                    parent.parent.currentPage++;
                    Logger.verbose("TrashFragment", "currentPageNumber++ = " + parent.parent.currentPage);
                } else if (parent.parent.currentPage >= 0) parent.parent.exhausted = true;

                parent.parent.adapter.setItems(parent.parent.items);
            }
            parent.parent.adapter.notifyDataSetChanged();

            parent.parent.swipeRefresh.setRefreshing(false);
        }
    }
}
