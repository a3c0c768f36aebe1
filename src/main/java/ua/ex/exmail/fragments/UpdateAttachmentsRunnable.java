package ua.ex.exmail.fragments;

import ua.ex.exmail.delegates.FolderManager;

class UpdateAttachmentsRunnable implements Runnable {
	
	final AttachmentsLoadCallback owner;
	
	UpdateAttachmentsRunnable(AttachmentsLoadCallback cback) {
		this.owner = cback;
	}

    @Override
    public void run() {
        // Publishes the collected previews to the grid and to FolderManager in one step, so both
        // see the same lists.
        if (owner.owner.attachmentAdapter != null) {
        	owner.owner.attachmentAdapter.setBitmaps(owner.names);
        	owner.owner.attachmentAdapter.setNames(owner.ids);
        	owner.owner.attachmentAdapter.notifyDataSetChanged();
            FolderManager.getInstance().setItems(owner.names);
            FolderManager.getInstance().setAttachments(owner.attachmentList);
            // The viewer pairs the names with the bitmaps, which are in arrival order.
            FolderManager.getInstance().getNames().clear();
            FolderManager.getInstance().getNames().addAll(owner.ids);
        }
    }
}
