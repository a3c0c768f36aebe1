/*
 * Drafts list built on BaseListFragment. It loads 30 drafts per page through loadDrafts, and
 * DraftsLoadCallback hands each reply to DraftsLoadedRunnable on the UI thread. Tapping a row
 * loads that thread, and OpenDraftCallback opens it in the composer; long presses do nothing.
 * Discard-all first shows a confirmation dialog. Its confirm button calls discardAll, and
 * ClearDraftsCallback then empties and reloads the list.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ua.ex.exmail.adapters.DraftsAdapter;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.util.Logger;

public class DraftsFragment extends BaseListFragment {
    DraftsAdapter adapter;

    final void discardAll() {
        // Only the thread ids currently loaded in items are sent, all in one move request.
        ChatManager.getInstance().moveThreads(joinThreadIds(items), Folder.Trash.getId(), new ClearDraftsCallback(this));
    }

    public void confirmDiscardAll() {
        showDiscardDialog();
    }

    public void showDiscardDialog() {
        if (getActivity()==null)
            return;
            // The dialog is built on the UI thread through runOnUiThread.
            getActivity().runOnUiThread(new DiscardDialogRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // super inflates rootView and creates listView, which the adapter is attached to below.
        super.onCreateView(inflater, container, savedInstanceState);

        // Starts from page 0 each time the view is recreated.
        currentPage = 0;

        adapter = new DraftsAdapter(this);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onItemClick(int position, List list) {
        // position indexes items; the list argument is not used.
        final MailSummary message = items.get(position);

        final int threadId = message.getThreadId();

        ListManager.getInstance().loadThread(threadId, new OpenDraftCallback(this));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void loadItems() {
        if (getActivity() == null)
            return;
            swipeRefresh.setRefreshing(true);

        Logger.verbose("DraftsFragment", "loadAll() currentPageNumber = " + currentPage);

        if (currentPage == 0) {
            if (items.size() == 0)
                items.clear();
        }

        // Asks for page currentPage with 30 rows per page. DraftsLoadedRunnable compares the reply
        // size with 30 to decide whether to advance.
        ListManager.getInstance().loadDrafts(currentPage, 30, 0, new DraftsLoadCallback(this));
    }


}
