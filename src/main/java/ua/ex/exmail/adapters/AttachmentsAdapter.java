/*
 * Lists the attachments of a mail being composed, for a CreateMailFragment whose removeAttachment
 * runs when a row's remove button is tapped. The caller supplies the list through setItems. Each
 * row shows the file name, linked to its local path when it has one, and gets a fresh click
 * listener bound to that attachment and position.
 */
package ua.ex.exmail.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.R;
import ua.ex.exmail.model.Attachment;
import ua.ex.exmail.fragments.CreateMailFragment;

public class AttachmentsAdapter extends BaseAdapter {

    private List items;
    private final Activity activity;
    CreateMailFragment fragment;
    private AttachmentHolder holder = null;

    /**
     * The fragment must be a CreateMailFragment, otherwise the cast throws; the activity is taken
     * once, at construction.
     */
    public AttachmentsAdapter(Fragment fragment) {
        super();
        this.fragment = (CreateMailFragment) fragment;
        this.activity = fragment.getActivity();
        this.items = new ArrayList();

    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Without an attached activity there is no inflater, so the recycled view, possibly null,
        // is handed back unchanged.
        if (fragment == null || fragment.getActivity() == null) {
            return convertView;
        }

        Attachment ref = (Attachment) items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.attachments_list_item_layout, null, false);
            holder = new AttachmentHolder();
            holder.attachment = ref;
            holder.nameView = (TextView) convertView.findViewById(R.id.link);
            holder.removeButton = (ImageView) convertView.findViewById(R.id.discard_attachment);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentHolder) convertView.getTag();
            // The holder comes from the recycled view's tag, and its attachment is updated to the
            // item now shown.
            holder.attachment = ref;
        }

        if (holder.nameView != null && ref != null) {
            holder.nameView.setMovementMethod(LinkMovementMethod.getInstance());
            // The whole name is one link to the attachment's address; an attachment of a loaded
            // draft has none.
            SpannableString name = new SpannableString(ref.getFileName());
            if (ref.getLocalPath() != null) {
                name.setSpan(new URLSpan(ref.getLocalPath()), 0, name.length(), 0);
            }
            holder.nameView.setText(name);
        }

        if (holder.removeButton != null && ref != null) {
            // A new listener is set on every bind so a recycled button removes the current item,
            // not the one it first showed.
            holder.removeButton.setOnClickListener(new AttachmentClickListener(this, ref, position));
        }


        return convertView;
    }
}
