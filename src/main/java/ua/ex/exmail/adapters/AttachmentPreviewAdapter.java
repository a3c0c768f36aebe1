/*
 * Feeds a list view with attachment previews from two parallel lists, one of bitmaps and one of
 * names, matched by index. The bitmap list sets the row count, so the names list must hold at
 * least as many entries or getView fails on the missing index. Each row shows the bitmap and the
 * name through a cached PreviewHolder.
 */
package ua.ex.exmail.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ua.ex.exmail.R;

public class AttachmentPreviewAdapter extends BaseAdapter {

    ArrayList bitmaps;
    ArrayList names;
    private Context context;
    private LayoutInflater inflater;


    public AttachmentPreviewAdapter(Context c) {
        context = c;
        bitmaps = new ArrayList();
        names = new ArrayList();
        inflater = (LayoutInflater)c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
    }


    public ArrayList getBitmaps() {
        return bitmaps;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up on the next redraw.
     */
    public void setBitmaps(ArrayList bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setNames(ArrayList n) {
        names = n;
    }


    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int i) {
        return bitmaps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        System.out.println("AttachmentPreviewAdapter getView " + i + " " + convertView);

        Bitmap ref = (Bitmap) bitmaps.get(i);
        String name = (String) names.get(i);

        View view = convertView;

        PreviewHolder holder;
        if (convertView == null){
            // New rows cache their two views in a PreviewHolder tag; recycled rows reuse that tag
            // and are only rebound.
            view = inflater.inflate(R.layout.message_attachment_item_layout, null);
            holder = new PreviewHolder();
            holder.previewView = (ImageView) view.findViewById(R.id.attach_preview_image);
            holder.nameView = (TextView) view.findViewById(R.id.attach_preview_name);
            view.setTag(holder);
        } else {
            holder = (PreviewHolder) view.getTag();
        }

        holder.previewView.setImageBitmap(ref);
        holder.nameView.setText(name);



        return view;
    }
}
