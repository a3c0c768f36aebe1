/*
 * Receives each loaded attachment preview and appends its bitmap and file name to lists shared by
 * all callbacks from one loadAttachments call. It also counts down pendingAttachments and, at
 * zero, posts UpdateAttachmentsRunnable to the UI thread.
 */
package ua.ex.exmail.fragments;

import java.util.ArrayList;

import ua.ex.exmail.service.AttachmentPreviewCallback;
import ua.ex.exmail.net.response.ImageData;
import ua.ex.exmail.util.Logger;

class AttachmentsLoadCallback implements AttachmentPreviewCallback {
	
	final MessageFragment owner;
	final ArrayList bitmaps;
	final ArrayList names;
	final ArrayList attachmentList;
	 
	AttachmentsLoadCallback(MessageFragment fragment, ArrayList bitmaps, ArrayList names, ArrayList attachments) {
		this.owner = fragment;
		this.bitmaps = bitmaps;
		this.names = names;
		this.attachmentList = attachments;
	}

    @Override
    public void onAttachmentPreviewLoaded(ImageData result) {
        Logger.verbose("MessageFragment", "result = " + result);
        owner.pendingAttachments--;
        bitmaps.add(result.getBitmap());
        names.add(result.getFileName());
        // If the activity is gone when the last preview arrives, the lists are never published.
        if (owner.pendingAttachments == 0 && owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new UpdateAttachmentsRunnable(this));
        }

    }
}
