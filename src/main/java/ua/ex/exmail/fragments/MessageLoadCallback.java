/*
 * Applies a loaded MessageDetail to its MessageFragment. It stores the result, reveals the layout,
 * starts preview loading, fills the attachment summary lines and finally calls bindMessage.
 */
package ua.ex.exmail.fragments;

import android.view.View;

import java.util.ArrayList;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.ContactCallback;
import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.net.response.MessageDetail;

class MessageLoadCallback implements ContactCallback {
	
	final MessageFragment owner;
	
	MessageLoadCallback(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public void onResult(MessageDetail result) {
        owner.message = result;
        // The layout is revealed only for a non-null result; a null one binds nothing.
        if (owner.message != null)
            owner.mainLayout.setVisibility(View.VISIBLE);
        else
            return;
        // With no attachments, both summary lines are hidden with GONE so they take no space.
        if (result.getUploadList() != null && result.getUploadList().size() > 0) {
            owner.loadAttachments(result.getUploadList());
            int number = result.getUploadList().size();
            int size = 0;
            for (Attachment a : (ArrayList<Attachment>) result.getUploadList()) {
                size += a.getSize();
            }
            String messageSize = "";
            // Uses decimal units with two decimals: 999 shows as 999 B, 1500 as 1.50 KB and
            // 2500000 as 2.50 MB, with unit labels from resources. String.format uses the default
            // locale, so the decimal separator may be a comma.
            if (size < 1000) {
                messageSize = size + " " + owner.getResources().getString(R.string.attachment_b);
            } else if (size >= 1000 && size < 1000000) {
                float kb = (float) size / 1000;
                messageSize = String.format("%.2f", kb) + " " + owner.getResources().getString(R.string.attachment_kb);
            } else if (size >= 1000000) {
                float mb = (float) size / 1000000;
                messageSize = String.format("%.2f", mb) + " " + owner.getResources().getString(R.string.attachment_mb);
            }


            // For three attachments totalling 1500 bytes, this yields "<files>: 3, <size>: 1.50
            // <KB>", with the labels taken from resources.
            String files = owner.getResources().getString(R.string.attachment_files) + ": " + number + ", " + owner.getResources().getString(R.string.attachment_size) + ": " + messageSize;
            owner.filesNumber.setText(files);
            files = owner.getResources().getString(R.string.attachment_images) + ": " + number;
            owner.imagesNumber.setText(files);

            owner.filesNumber.setVisibility(View.VISIBLE);
            owner.imagesNumber.setVisibility(View.VISIBLE);
        } else {
            owner.filesNumber.setVisibility(View.GONE);
            owner.imagesNumber.setVisibility(View.GONE);
        }
        // Runs whether or not the message has attachments.
        owner.bindMessage(result);
    }
}
