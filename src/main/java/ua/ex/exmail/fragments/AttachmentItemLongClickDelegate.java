/*
 * Forwards a long press on a list item to the owning BaseListFragment's onItemLongClick and
 * returns its result, which decides whether the press is consumed.
 */
package ua.ex.exmail.fragments;

import android.view.View;
import android.widget.AdapterView;

class AttachmentItemLongClickDelegate implements AdapterView.OnItemLongClickListener {
	
	final BaseListFragment owner;
	
	AttachmentItemLongClickDelegate(BaseListFragment f) {
		this.owner= f;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
    		long id) {
        return owner.onItemLongClick(parent, view, position, id);
	}
}
