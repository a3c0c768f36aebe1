/*
 * Caches an attachment row's name view, remove button and currently bound attachment.
 */
package ua.ex.exmail.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import ua.ex.exmail.model.Attachment;

class AttachmentHolder {

    public TextView nameView;
    public ImageView removeButton;
    public Attachment attachment;

}
