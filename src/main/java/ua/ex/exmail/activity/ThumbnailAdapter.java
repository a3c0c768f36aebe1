/*
 * Cursor adapter for the picker grid. getView inflates R.layout.thumbnail, reads the row's _id and
 * _data, looks up a thumbnail for that image id, and queues either the thumbnail file or the full
 * image with ImageLoader at 100 by 100. The check overlay is marked from activity.selectedIds, and
 * a ThumbnailClickListener bound to that overlay and id is attached. Because selection lives in
 * the activity, a recycled cell shows the right state.
 */
package ua.ex.exmail.activity;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ua.ex.exmail.R;
import ua.ex.exmail.component.ImageLoader;

class ThumbnailAdapter extends SimpleCursorAdapter {

    final ImageGalleryActivity activity;
    Cursor cursor;
    Context context;

    public ThumbnailAdapter(ImageGalleryActivity activity, Context context,
                            int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
        this.activity = activity;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, and the overlay state, the click listener and the queued
        // image are set fresh on every call, so a reused cell drops its previous image id.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.thumbnail, parent, false);
        }

        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.thumbImage);
        RelativeLayout checkBoxLayout = (RelativeLayout) convertView
                .findViewById(R.id.itemCheckBox);

        // The adapter's own cursor is moved to the position by hand, so row order follows the sort
        // of the listener query that built this adapter.
        cursor.moveToPosition(position);
        int imageID = cursor.getInt(cursor.getColumnIndex("_id"));
        String imagePath = cursor.getString(cursor.getColumnIndex("_data"));

        // The position becomes the content description; for example, the eighth cell gets "7".
        convertView.setContentDescription(position + "");
        imageView.setContentDescription(position + "");

        String[] projection = {"_data", "image_id", "height", "width"};
        CursorLoader cursorLoader = new CursorLoader(context,
                activity.thumbnailUri, projection, "image_id=" + imageID, null,
                null);

        // One thumbnail query runs on the UI thread for each getView call. If no thumbnail row
        // exists, imagePath keeps the _data path read above, and the full image is queued instead.
        Cursor thumbCursor = activity.getContentResolver().query(
                activity.thumbnailUri, projection, "image_id=" + imageID, null,
                null);
        if (thumbCursor.moveToFirst()) {
            int thumbCol = thumbCursor.getColumnIndex("_data");
            int heightCol = thumbCursor.getColumnIndex("height");
            int widthCol = thumbCursor.getColumnIndex("width");
            imagePath = thumbCursor.getString(thumbCol);
            String height = thumbCursor.getString(heightCol);
            String width = thumbCursor.getString(widthCol);

            ImageLoader.getInstance().enqueue(imagePath, true, imageView, 100, 100);
        } else {
            ImageLoader.getInstance()
                    .enqueue(imagePath, true, imageView, 100, 100);
        }
        // The thumbnail cursor is local to this call, so it is closed here once its row has been
        // read.
        thumbCursor.close();

        // The overlay is shown for selected ids and set GONE otherwise, which matches what
        // ThumbnailClickListener sets on click.
        checkBoxLayout.setSelected(activity.selectedIds.contains(imageID));
        convertView.setOnClickListener(new ThumbnailClickListener(this,
                checkBoxLayout, imageID));

        if (checkBoxLayout.isSelected()) {
            checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
