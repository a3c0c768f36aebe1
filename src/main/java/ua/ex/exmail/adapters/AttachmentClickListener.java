/*
 * Handles a tap on an attachment row's remove button by passing the bound attachment and its list
 * position to the owning fragment's removeAttachment.
 */
package ua.ex.exmail.adapters;

import android.view.View;

import ua.ex.exmail.model.Attachment;

class AttachmentClickListener implements View.OnClickListener{

    final AttachmentsAdapter adapter;
    final Attachment attachment;
    final int position;

    AttachmentClickListener(AttachmentsAdapter adapter, Attachment attachment, int position) {
        this.adapter = adapter;
        this.attachment = attachment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.removeAttachment(attachment,position);
    }
}
