/*
 * Shared base for paged lists of mail threads. It inflates a swipe-to-refresh list, attaches
 * scroll, click, long-click and refresh listeners built around this fragment, and keeps the loaded
 * rows in items. Subclasses supply loadItems, which requests page currentPage. In the shown
 * subclasses, the reply handlers append rows, advance currentPage and set exhausted and loading.
 * Bulk delete and bulk move send the selected thread ids as one comma-separated list to
 * ChatManager. onResume reloads through the same listener that pull to refresh uses.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.delegates.ChatManager;

public abstract class BaseListFragment extends Fragment {

    protected View rootView;
    protected ListView listView;
    /**
     * Zero-based number of the page the next loadItems call asks for. The load runnables increment
     * it only after a full page of 30 rows.
     */
    protected int currentPage = 0;
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Set once a page comes back with fewer than 30 rows.
     */
    protected boolean exhausted = false;
    /**
     * The load runnables clear this as soon as a reply reaches the UI thread.
     */
    protected boolean loading = false;
    /**
     * Rows behind the adapter. The load runnables clear this list, append to it and hand it to the
     * adapter, and one case replaces it with a fresh list.
     */
    protected List<MailSummary> items = new ArrayList<>();
    /**
     * Shown as the action mode title. FavoritesFragment keeps it in step with selectedItems.
     */
    protected int selectedCount;
    /**
     * Created in onCreateView, so the selection methods must not run before the view exists.
     */
    protected List<MailSummary> selectedItems;
    protected ActionMode actionMode;
    /**
     * The row count at which ScrollListener last asked for the next page; a reload forgets it.
     */
    protected int askedAt = -1;

    /**
     * Joins the threads' ids with commas, so ids 4 and 9 give "4,9": one request covers them all.
     */
    protected static String joinThreadIds(List<MailSummary> threads) {
        // With no threads the loop never runs and there is no comma to cut.
        String threadIDs = "";
        for (int j = 0; j < threads.size(); j++) {
            threadIDs = threadIDs + threads.get(j).getThreadId() + ",";
        }

        // the trailing comma is cut
        if (threadIDs.endsWith(","))
            threadIDs = threadIDs.substring(0, threadIDs.length() - 1);

        return threadIDs;
    }

    /**
     * Deletes the selected threads in one request.
     */
    protected void deleteSelectedItems() {
        ChatManager.getInstance().deleteThreads(joinThreadIds(selectedItems), new DeleteThreadsCallback(this));
    }

    /**
     * Moves the selected threads back to the Inbox in one request.
     */
    protected void moveSelectedItemsToInbox() {
        ChatManager.getInstance().moveThreadsToInbox(joinThreadIds(selectedItems), new MovedThreadsCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.base_list_fragment_layout, container, false);

        selectedItems = new ArrayList<>();

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setOnScrollListener(new ScrollListener(this));

        listView.setOnItemLongClickListener(new AttachmentItemLongClickDelegate(this));
        listView.setOnItemClickListener(new MailItemClickListener(this));


        swipeRefresh.setOnRefreshListener(new SentRefreshListener(this));
        return rootView;
    }

    public abstract void onItemClick(int position, List list);

    protected void showToast(final String text) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new ListToastRunnable(this,text));
    }

    /**
     * Rows are matched by thread id rather than by object identity. The adapter is not notified
     * here, so the caller must refresh it.
     */
    protected void removeItems(List<MailSummary> selectedItems) {
        for (int i = 0; i < selectedItems.size(); i++) {
            MailSummary summary = selectedItems.get(i);
            int selectedId = summary.getThreadId();
            for (int j = 0; j < items.size(); j++) {
                int currentThreadID = items.get(j).getThreadId();
                if (currentThreadID == selectedId) {
                    items.remove(j);
                }
            }
        }
    }

    public abstract boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);

    protected void moveItemToInbox(int position) {
        // position must index the current items list, or get throws.
        final MailSummary message = items.get(position);

        ChatManager.getInstance().moveThreadToInbox(message.getThreadId(), new MovedMessageCallback(this));
    }

    protected void deleteItem(int position) {
        final MailSummary message = items.get(position);

        final int threadId = message.getThreadId();

        ChatManager.getInstance().deleteThread(threadId, new DeleteThreadCallback(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page, as pull to refresh does.
        new SentRefreshListener(this).onRefresh();
    }

    @Override
    public void onPause() {
        if (actionMode != null)
            actionMode = null;

        super.onPause();
    }

    public abstract void loadItems();

    protected boolean hasMultipleSelected() {
        // True only for two or more selected rows. A single selected row goes to the single-row
        // actions through selectedPosition.
        return selectedItems.size() > 1;
    }

    /**
     * The position of the one selected item, which a single-row action acts on.
     */
    protected int selectedPosition() {
        // Needs at least one selected item. Returns -1 if no row in items equals it any more, as
        // after a reload.
        return items.indexOf(selectedItems.get(0));
    }

    protected void clearSelection() {
        // Unmarks every row by clearing its read flag, which FavoritesFragment.onItemClick uses as
        // the selection mark. selectedItems and selectedCount are left unchanged.
        for (int i = 0; i < items.size(); i++) {
            MailSummary currentItem = (MailSummary) items.get(i);
            if (currentItem.isRead()) {
                currentItem.setRead(false);
            }
        }
    }

}
