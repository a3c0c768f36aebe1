/*
 * Shows the Sent folder as a BaseListFragment list backed by a SentListAdapter. loadItems pages
 * through ListManager.loadSent. A tap either toggles selection while an action mode is active or
 * opens the thread through ListManager.loadThread. The discard-all dialog moves every loaded
 * thread to Trash through ChatManager.
 */
package ua.ex.exmail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import ua.ex.exmail.adapters.SentListAdapter;
import ua.ex.exmail.net.type.Folder;
import ua.ex.exmail.delegates.ChatManager;
import ua.ex.exmail.delegates.ListManager;
import ua.ex.exmail.model.MailSummary;
import ua.ex.exmail.util.Logger;

/**
 * Fragment for displaying the Sent screen.
 */
public class SentFragment extends BaseListFragment {

	SentListAdapter adapter;

    public SentFragment()
    {
    }

	/**
	 * Moves the thread ids of all loaded items, joined by joinThreadIds, into the Trash folder;
	 * ClearSentListener handles the result.
	 */
	final void moveAllToTrash()
	{
		ChatManager.getInstance().moveThreads(joinThreadIds(items), Folder.Trash.getId(), new ClearSentListener(this));
	}

    public void confirmDiscardAll()
    {
        showDiscardAllDialog();

    }

	/**
	 * Posts the dialog to the UI thread, and does nothing if the fragment is detached.
	 */
	public void showDiscardAllDialog()
	{
        if (getActivity()!=null)
        {
            getActivity().runOnUiThread(new DiscardAllSentDialog(this));
        }
    }

	@Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		// The base class prepares rootView and listView, which are used below. currentPage is
		// reset to 0 so that the first load starts from the first page.
		super.onCreateView(inflater, container, savedInstanceState);

		this.currentPage = 0;

		adapter = new SentListAdapter(this);
		listView.setAdapter(adapter);
		return rootView;
    }
	
	@Override
	public void onItemClick(int position, List items)
    {
        MailSummary selectedItem = (MailSummary) items.get(position);
		int threadId = selectedItem.getThreadId();
		// In selection mode, the item's read flag marks selection. An unread item is counted,
		// added to selectedItems and set to read; a read item is uncounted, removed and set to
		// unread. The action mode title shows the count, and the action mode closes when the count
		// reaches 0.
		if(actionMode!=null){
			if(!selectedItem.isRead())
			{
				actionMode.setTitle(++selectedCount+"");
				selectedItems.add(selectedItem);
				selectedItem.setRead(true);
			}
			else
			{
				actionMode.setTitle(--selectedCount+"");
				selectedItem.setRead(false);
				selectedItems.remove(selectedItem);
			}
			
			adapter.notifyDataSetChanged();
			
			if(selectedCount == 0){
				actionMode.finish();
			}
		}
		else
		{
		    // Outside selection mode, the thread is loaded, and SentThreadOpenListener gets the
		    // list, position and thread id to open it.
		    ListManager.getInstance().loadThread(threadId, new SentThreadOpenListener(this, items, position, threadId));
		}
	}

	 @Override
	    public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
	    {
	        // Returns false, so long presses are not consumed here.
	        return false;
	    }

	@Override
	public void loadItems()
	{
		if(getActivity()!=null){
			// The refresh spinner is turned on before the request; SentArticlesListener receives
			// the result.
			swipeRefresh.setRefreshing(true);
			Logger.verbose("SentFragment", "loadAll() currentPageNumber = " + currentPage);

			if(currentPage == 0 && items.size()==0)
			{
				items.clear();
			}

			ListManager.getInstance().loadSent(currentPage, 30, 0, new SentArticlesListener(this));
		}
	}
}
