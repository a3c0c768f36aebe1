/*
 * Lists inbox threads in pages of 30 and lets the user open, select, star or move them. loadItems
 * asks ListManager for the page at currentPage, and ArticlesRunnable merges the result. A tap
 * opens a thread through ThreadLookupCallback, or toggles selection while an action mode is
 * active. A long press starts the action mode that ActionModeCallback drives. Move and star
 * requests go to ChatManager and DetailManager, whose callbacks update items and the adapter only
 * on success. Each item's read flag doubles as its selection mark, so selectedItems, selectedCount
 * and that flag must change together.
 */
package ua.ex.exmail.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.adapters.SelectableInboxAdapter;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.DetailManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.util.Logger;

public class InboxListFragment extends BaseListFragment {

    /**
     * Created in onCreateView, so every other method needs onCreateView to have run first.
     */
    SelectableInboxAdapter adapter;

    final void moveSelectedToTrash() {
        // The copy is needed because finishing the action mode clears selectedItems, possibly
        // before the reply arrives. TrashListCallback removes exactly these copied items.
        List<MailSummary> selection = new ArrayList<MailSummary>(selectedItems);
        ChatManager.getInstance().moveThreads(joinThreadIds(selection),Folder.Trash.getId(),new TrashListCallback(this,selection));
    }

    final void moveSelectedToSpam() {
        List<MailSummary> selection = new ArrayList<MailSummary>(selectedItems);
        ChatManager.getInstance().moveThreads(joinThreadIds(selection),Folder.Spam.getId(),new SpamListCallback(this,selection));
    }

    final void starSelected() {
        // Sends one request per selected item, and FavoriteCallback applies each reply on its own,
        // so some items may change while others fail.
        for (MailSummary selectedItem : (List<MailSummary>) selectedItems) {
            boolean starred = selectedItem.isStarred();
            int threadId = selectedItem.getThreadId();
            // 1 asks the server to star the thread and 0 to remove the star, so an unstarred item
            // sends 1.
            int command = (!starred) ? 1 : 0;
            DetailManager.getInstance().setThreadStarred(command, threadId, new FavoriteCallback(this, starred));
        }
    }

    void updateStarMenuItem(int position, MenuItem starMenuItem) {
        boolean starred = ((MailSummary) items.get(position)).isStarred();
        if (starred) {
            starMenuItem.setTitle(R.string.cab_inbox_remove_star);
        } else {
            starMenuItem.setTitle(R.string.cab_inbox_add_star);
        }
        adapter.notifyDataSetChanged();
    }

    void moveToTrash(int position) {
        // The position is captured now, and TrashCallback later removes the row at that same
        // position.
        MailSummary item = (MailSummary) items.get(position);
        ChatManager.getInstance().moveThread(item.getThreadId(), Folder.Trash.getId(),new TrashCallback(this,position));
    }

    void moveToSpam(int position) {
        MailSummary item = (MailSummary) items.get(position);
        ChatManager.getInstance().moveThread(item.getThreadId(), Folder.Spam.getId(),new SpamCallback(this,position));
    }

    void toggleStar(int position) {
        MailSummary item = (MailSummary) items.get(position);
        boolean starred = item.isStarred();
        int threadId = item.getThreadId();
        int command = (!starred) ? 1 : 0;
        DetailManager.getInstance().setThreadStarred(command, threadId, new FavoriteToggleCallback(this, starred, item));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paging restarts at page 0 each time the view is created, so ArticlesRunnable replaces
        // any earlier items instead of appending to them.
        currentPage = 0;
        adapter = new SelectableInboxAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(int position, List items) {
        MailSummary item = (MailSummary) items.get(position);
        int threadId = item.getThreadId();
        // While selecting, a tap toggles the item: an unselected item is added and counted, a
        // selected one is removed. When the count reaches 0 the mode finishes.
        if (actionMode != null) {
            if (!item.isRead()) {
                actionMode.setTitle(String.valueOf(++selectedCount));
                selectedItems.add(item);
                item.setRead(true);
            } else {
                actionMode.setTitle(String.valueOf(--selectedCount));
                item.setRead(false);
                selectedItems.remove(item);
            }
            adapter.notifyDataSetChanged();
            if (selectedCount == 0) {
                actionMode.finish();
            }
        } else {
            // Outside selection, the tap clears the item's new mark and loads the thread, and
            // ThreadLookupCallback decides which screen to open.
            item.setIsNew(0);
            adapter.notifyDataSetChanged();
            ListManager.getInstance().loadThread(threadId, new ThreadLookupCallback(this, items, position, threadId));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        boolean retVal = true;
        // Returning false during an active mode lets the long press pass through as an ordinary
        // event.
        if (actionMode != null) {
            retVal = false;
        } else {
            MailSummary item = (MailSummary) items.get(position);
            item.setRead(true);
            selectedItems.add(item);
            adapter.notifyDataSetChanged();
            // Action modes need HONEYCOMB_MR2 or later. Older versions return false and use the
            // context menu that onCreateContextMenu inflates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                ActionModeCallback callback = new ActionModeCallback(this, position, item);
                actionMode = getActivity().startActionMode(callback);
                actionMode.setTitle(String.valueOf(++selectedCount));
            } else {
                retVal = false;
            }
        }
        return retVal;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuItem.getMenuInfo();
        // The adapter position is shifted down by one to get the index in items, so row 3 maps to
        // items entry 2.
        int position = info.position - 1;
        switch (menuItem.getItemId()) {
            case R.id.move_to_trash:
            case R.id.move_to_spam:
                break;
            case R.id.make_starred:
                toggleStar(position);
                break;
            default:
                adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.inbox_cab_context_menu, menu);
        }
    }

    @Override
    public void loadItems() {
        if (getActivity() != null) {
            swipeRefresh.setRefreshing(true);
            Logger.verbose("InboxListFragment", "refreshList() currentPageNumber = " + currentPage);
            if (currentPage == 0 && items.size()==0) {
                items.clear();
            }
            // Requests 30 items of the current page. This 30 must match the full-page check in
            // ArticlesRunnable.
            ListManager.getInstance().loadInbox(
                    currentPage, 30,0,
                    new ArticlesCallback(this)
            );
        }
    }
}
