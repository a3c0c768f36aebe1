/*
 * List screen for the Spam folder, built on BaseListFragment. loadItems requests pages of 30
 * through ListManager.loadSpam, and SpamArticlesListener merges each reply. A tap opens a thread
 * through SpamThreadOpenListener, unless an action mode is active, in which case taps toggle
 * selection. A long press starts SpamActionModeCallback on API 13 and up; older devices get the
 * same menu as a context menu. Selection is kept in step across each row's read flag,
 * selectedItems and selectedCount.
 */
package ua.ex.exmail.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.adapters.SpamListAdapter;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.util.Logger;

public class SpamFragment extends BaseListFragment {
    SpamListAdapter adapter;

    /**
     * Asks the server to empty the Spam folder; ClearSpamListener reports the result and reloads
     * on success.
     */
    final void clearSpam() {
        ChatManager.getInstance().clearFolder(Folder.Spam.getId(), new ClearSpamListener(this));
    }

    public void discardAll() {
        showDiscardAllDialog();
    }

    /**
     * runOnUiThread lets this be called from any thread; nothing is shown once the fragment has
     * detached.
     */
    public void showDiscardAllDialog() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new DiscardAllSpamDialog(this));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class must set rootView and listView here, since both are used right after.
        super.onCreateView(inflater, container, savedInstanceState);
        // Each new view starts from page 0, so the next load asks for the first page.
        this.currentPage = 0;
        this.adapter = new SpamListAdapter(this);
        this.listView.setAdapter(adapter);
        return this.rootView;
    }

    /**
     * In action mode a tap toggles the row, with its read flag as the mark. For example, with 2
     * selected, tapping an unmarked row sets the title to 3, and tapping a marked one sets it to
     * 1.
     */
    public void onItemClick(int position, List list) {
        MailSummary mailSummary = (MailSummary) list.get(position);
        int threadId = mailSummary.getThreadId();
        if (this.actionMode != null) {
            if (!mailSummary.isRead()) {
                this.actionMode.setTitle(String.valueOf(++this.selectedCount));
                this.selectedItems.add(mailSummary);
                mailSummary.setRead(true);
            } else {
                this.actionMode.setTitle(String.valueOf(--this.selectedCount));
                mailSummary.setRead(false);
                this.selectedItems.remove(mailSummary);
            }
            this.adapter.notifyDataSetChanged();
            // Deselecting the last row ends the mode; onDestroyActionMode then clears the rest of
            // the selection state.
            if (this.selectedCount == 0)
                this.actionMode.finish();
        } else {
            // Outside action mode the thread is fetched first, and SpamThreadOpenListener picks
            // the screen once the messages arrive.
            ListManager.getInstance().loadThread(threadId, new SpamThreadOpenListener(this, list, position, threadId));
        }
    }

    /**
     * Returns true only when a new action mode starts. During an active mode, or below API 13, it
     * returns false and leaves the press unconsumed. Below API 13 the row is still marked and
     * added to selectedItems.
     */
    public boolean onItemLongClick(AdapterView aview, View view, int position, long id) {
        boolean flag = false;
        if (this.actionMode != null) {
            flag = false;
        } else {
            MailSummary mailSummary = (MailSummary) this.items.get(position);
            mailSummary.setRead(true);
            this.selectedItems.add(mailSummary);
            this.adapter.notifyDataSetChanged();
            if (Build.VERSION.SDK_INT >= 13) {
                SpamActionModeCallback callback = new SpamActionModeCallback(this,
                        mailSummary);
                this.actionMode = getActivity().startActionMode(
                        callback);
                // The title shows the running selection count.
                this.actionMode.setTitle(String.valueOf(++this.selectedCount));
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns true for every menu id, marking the selection handled.
     */
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        int i = info.position - 1;
        switch (item.getItemId()) {
            default:
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.discard:
            case R.id.move_to_inbox:
                break;
        }
        return true;
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // action modes are only available from API 13 on; older devices use a context menu
        if (Build.VERSION.SDK_INT < 13)
            getActivity().getMenuInflater().inflate(R.menu.spam_cab_context_menu, menu);
    }

    /**
     * Shows the spinner and asks for page currentPage with 30 items per page. SpamArticlesRunnable
     * stops the spinner and advances or ends paging when the reply arrives.
     */
    public void loadItems() {
        if (getActivity() != null) {
            swipeRefresh.setRefreshing(true);
            Logger.verbose("SpamFragment", "loadAll() currentPageNumber = "
                    + this.currentPage);
            if ((this.currentPage == 0) && (this.items.size() == 0))
                this.items.clear();
            ListManager.getInstance().loadSpam(this.currentPage, 30, 0, new SpamArticlesListener(this));
        }
    }
}
