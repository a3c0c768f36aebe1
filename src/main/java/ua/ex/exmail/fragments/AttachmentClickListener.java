/*
 * Handles a tap on an attachment preview in the message screen. It looks up the file name at the
 * tapped position in the name list held by FolderManager, which UpdateAttachmentsRunnable fills
 * once every preview has loaded. When ThumbnailFactory reports that name as an image, it opens
 * GalleryViewActivity with the tapped position in the "position" extra.
 */
package ua.ex.exmail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.activity.GalleryViewActivity;
import ua.ex.exmail.delegates.FolderManager;
import ua.ex.exmail.util.Logger;
import ua.ex.exmail.util.ThumbnailFactory;

class AttachmentClickListener implements AdapterView.OnItemClickListener {
	
	final MessageFragment owner;
	
	AttachmentClickListener(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Logger.debug("MessageFragment", "attachment click ");
        Bundle arguments = new Bundle();
        // The position indexes the shared name list, which follows preview arrival order rather
        // than the message's attachment order.
        String attName = (String) FolderManager.getInstance().getNames()
                .get(position);
        Logger.debug("MessageFragment", "attachment fileName = "
                + attName);
        if (ThumbnailFactory.getInstance().isImage(attName)) {
            Intent intent = new Intent(owner.getActivity(),
                    GalleryViewActivity.class);
            arguments.putInt("position", position);
            intent.putExtras(arguments);
            owner.startActivity(intent);
        } else {
            if (owner.attachmentAdapter.getBitmaps() != null
                    && owner.attachmentAdapter.getBitmaps().size() > 0
                    && position < owner.attachmentAdapter.getBitmaps().size()) {
            }
        }

    }
}
