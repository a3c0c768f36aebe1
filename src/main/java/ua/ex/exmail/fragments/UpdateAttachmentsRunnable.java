/*
 * Publishes a finished batch of previews on the UI thread. It gives the bitmaps and names to the
 * fragment's grid adapter and refreshes it, then stores the same lists and the attachment list in
 * FolderManager for the gallery. Nothing is published when the adapter is null.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.FolderManager;

class UpdateAttachmentsRunnable implements Runnable {
	
	final AttachmentsLoadCallback owner;
	
	UpdateAttachmentsRunnable(AttachmentsLoadCallback callback) {
		this.owner = callback;
	}

    @Override
    public void run() {
        if (owner.owner.attachmentAdapter != null) {
        	owner.owner.attachmentAdapter.setBitmaps(owner.bitmaps);
        	owner.owner.attachmentAdapter.setNames(owner.names);
        	owner.owner.attachmentAdapter.notifyDataSetChanged();
            FolderManager.getInstance().setItems(owner.bitmaps);
            FolderManager.getInstance().setAttachments(owner.attachmentList);
            // The viewer pairs the names with the bitmaps, which are in arrival order.
            FolderManager.getInstance().getNames().clear();
            FolderManager.getInstance().getNames().addAll(owner.names);
        }
    }
}
