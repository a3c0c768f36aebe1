/*
 * Handles a long press on an attachment preview by only logging it. Returning true consumes the
 * press, so the grid does not also deliver an item click.
 */
package ua.ex.exmail.fragments;

import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.util.Logger;

class AttachmentLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final MessageFragment owner;
	
	AttachmentLongClickListener(MessageFragment f){
		this.owner = f;
	}

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        Logger.debug("MessageFragment", "attachment LONG click");

        return true;
    }

}
