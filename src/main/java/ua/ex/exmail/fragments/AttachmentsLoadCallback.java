package ua.ex.exmail.fragments;

import java.util.ArrayList;

import ua.ex.exmail.service.AttachmentPreviewCallback;
import ua.ex.exmail.net.response.ImageData;
import ua.ex.exmail.util.Logger;

/**
 * One instance per attachment, all sharing the same lists. Bitmaps and names are appended in
 * arrival order, not request order.
 */
class AttachmentsLoadCallback implements AttachmentPreviewCallback {
	
	final MessageFragment owner;
	final ArrayList names;
	final ArrayList ids;
	final ArrayList attachmentList;
	 
	AttachmentsLoadCallback(MessageFragment f, ArrayList n, ArrayList i, ArrayList a) {
		this.owner = f;
		this.names = n;
		this.ids = i;
		this.attachmentList = a;
	}

    @Override
    public void onAttachmentPreviewLoaded(ImageData result) {
        Logger.verbose("MessageFragment", "result = " + result);
        owner.pendingAttachments--;
        names.add(result.getBitmap());
        ids.add(result.getFileName());
        // Only the last preview to arrive pushes the lists to the UI, and only while the fragment
        // is attached.
        if (owner.pendingAttachments == 0 && owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new UpdateAttachmentsRunnable(this));
        }

    }
}
