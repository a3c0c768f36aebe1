/*
 * Starred-threads list built on BaseListFragment, fed by FavoritesLoadCallback and
 * FavoritesLoadedRunnable. While an action mode is active, a tap toggles a row's selection. The
 * row's read flag serves as the mark, and selectedItems and selectedCount are kept in step. The
 * mode finishes when the count drops to zero. Without an action mode, a tap loads the thread and
 * OpenFavoriteCallback opens it.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ua.ex.exmail.adapters.InboxListAdapter;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.util.Logger;

/**
 * Favorites list, loaded 30 per page through loadStarred and shown with InboxListAdapter.
 */
public class FavoritesFragment extends BaseListFragment {
    InboxListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        currentPage = 0;

        adapter = new InboxListAdapter(this);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onItemClick(int position, List list) {
            // The row is read from the passed list, not from items, so list and position must come
            // from the same source.
            final MailSummary selectedSummary = (MailSummary) list.get(position);

        final int threadId = selectedSummary.getThreadId();

        if (actionMode != null) {

            // A row without the mark counts as unselected. For example, with 2 selected, tapping
            // an unmarked row raises the count to 3 and the title shows 3.
            if (!selectedSummary.isRead()) {
                selectedCount++;
                actionMode.setTitle(String.valueOf(selectedCount));
                selectedItems.add(selectedSummary);
                selectedSummary.setRead(true);
            } else {
                selectedCount--;
                actionMode.setTitle(String.valueOf(selectedCount));
                selectedSummary.setRead(false);
                selectedItems.remove(selectedSummary);
            }
            // Refreshes the adapter so the changed mark shows.
            adapter.notifyDataSetChanged();
            // Deselecting the last row ends the action mode.
            if (selectedCount == 0) {
                actionMode.finish();
            }
        } else {

            // list, position and threadId are passed on so the callback can read the subject and
            // star flag from the tapped row.
            ListManager.getInstance().loadThread(threadId, new OpenFavoriteCallback(this,list,position,threadId));
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        return false;
    }

    @Override
    public void loadItems() {
        if (getActivity() == null)
            return;
        swipeRefresh.setRefreshing(true);

        Logger.verbose("FavoritesFragment", "loadAll() currentPageNumber = " + currentPage);

        if (currentPage == 0) {
            if (items.size() == 0)
                items.clear();
        }

        // 30 rows per page, the same size that FavoritesLoadedRunnable tests for a full page.
        ListManager.getInstance().loadStarred(currentPage, 30, 0, new FavoritesLoadCallback(this));
    }


}
