/*
 * Shows the trash folder as a paged list and handles taps, multi-select and emptying the trash.
 * loadItems asks ListManager.loadTrash for a page of 30, and TrashPageUiUpdate fills items and
 * advances currentPage when a full page comes back. A tap opens the thread through
 * ThreadSelectCallback, unless an action mode is active, in which case it toggles selection
 * instead. The read flag of each MailSummary doubles as its selected mark, counted in
 * selectedCount and mirrored in selectedItems. Emptying the trash asks for confirmation first, and
 * on success ClearTrashCallback reloads the list.
 */
package ua.ex.exmail.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.adapters.TrashListAdapter;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.util.Logger;

public class TrashFragment extends BaseListFragment {
    /**
     * Created in onCreateView; the helper classes in this package read it directly.
     */
    TrashListAdapter adapter;

    /**
     * Completely delete all messages in the trash folder
     */
    final void emptyTrash() {
        // Sends no confirmation itself; the confirm button of the dialog shown by discardAll is
        // what calls it.
        ChatManager.getInstance().clearTrash(new ClearTrashCallback(this));
    }

    public void discardAll() {
        showDiscardAllDialog();
    }

    public void showDiscardAllDialog() {
        // Posted to the UI thread, and skipped once the fragment is detached, because the dialog
        // is built on the activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new DiscardAllDialogRunnable(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paging starts from the first page each time the view is created.
        currentPage = 0;
        adapter = new TrashListAdapter(this);
        // listView and rootView come from the base class's onCreateView, so the super call must
        // come first.
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(int position, List items) {
        MailSummary mailSummary = (MailSummary) items.get(position);
        int threadId = mailSummary.getThreadId();

        // In action mode a tap toggles selection instead of opening. For example, with 2 selected,
        // tapping an unmarked row sets the title to 3, and tapping a marked one sets it to 1.
        if (actionMode != null) { // Select multiple messages
            if (!mailSummary.isRead()) {
                actionMode.setTitle(String.valueOf(++selectedCount));
                selectedItems.add(mailSummary);
                mailSummary.setRead(true);
            } else {
                actionMode.setTitle(String.valueOf(--selectedCount));
                mailSummary.setRead(false);
                selectedItems.remove(mailSummary);
            }

            adapter.notifyDataSetChanged();

            // Unmarking the last item ends the mode, which runs
            // TrashActionModeCallback.onDestroyActionMode to reset the selection state.
            if (selectedCount == 0)
                actionMode.finish();
        } else { // Select a thread to view
            // The list and position go with the callback so the reply builds its intents from the
            // same summary.
            ListManager.getInstance().loadThread(threadId, new ThreadSelectCallback(this, items, position, threadId));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean success = false;

        // A long press while a mode is active does nothing and reports the click as not handled.
        if (actionMode != null) return success;

        MailSummary mailSummary = (MailSummary) items.get(position);
        mailSummary.setRead(true);
        selectedItems.add(mailSummary);
        adapter.notifyDataSetChanged();

        // Contextual action bar on API 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            ActionMode.Callback trashActionModeCallback = new TrashActionModeCallback(this, mailSummary);

            actionMode = getActivity().startActionMode(trashActionModeCallback);

            // Pre-increment makes the first long-pressed item show a count of 1 in the title.
            actionMode.setTitle(String.valueOf(++selectedCount));

            success = true;
        } else {
            // On older versions the long click is reported as not handled; onCreateContextMenu
            // inflates the same menu on these versions.
            success = false;
        }

        return success;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int idx = info.position - 1;

        switch (item.getItemId()) {
            case R.id.discard:
            case R.id.move_to_inbox:
                break;
            default:
                adapter.notifyDataSetChanged();
                break;
        }
        // True for every item, so the menu selection counts as consumed here.
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Context menu
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)
            getActivity().getMenuInflater().inflate(R.menu.trash_cab_context_menu, menu);
    }

    @Override
    public void loadItems() {

        if (getActivity() != null) {
            // The spinner stays on until TrashPageUiUpdate turns it off.
            swipeRefresh.setRefreshing(true);
            Logger.verbose("TrashFragment", "loadAll() currentPageNumber = " + currentPage);
            if (currentPage == 0 && items.size() == 0) items.clear();

            // Load trash messages
            ListManager.getInstance().loadTrash(currentPage, 30, 0, new TrashPageCallback(this));
        }
    }
}
