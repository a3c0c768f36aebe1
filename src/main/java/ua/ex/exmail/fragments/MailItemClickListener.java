/*
 * Forwards taps on the mail list to BaseListFragment.onItemClick, marking the tapped row as
 * activated on devices that support it.
 */
package ua.ex.exmail.fragments;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.model.MailSummary;

class MailItemClickListener implements AdapterView.OnItemClickListener
{
    final BaseListFragment owner;

	MailItemClickListener(BaseListFragment baseListFragment)
	{
        owner = baseListFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The activated highlight is applied only from HONEYCOMB_MR2 upward; on older devices the
        // tap is still handled.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            view.setActivated(true);
        }

        // Rows whose thread id is 0 or negative are highlighted but not opened. The items list
        // must hold MailSummary objects for this cast.
        if (((MailSummary) owner.items.get(position)).getThreadId() > 0)
        {
            owner.onItemClick(position, owner.items);
        }
    }
}
