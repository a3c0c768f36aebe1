/*
 * Handles a folder picked in the action bar spinner. It clears ImageLoader, then rebuilds the grid
 * adapter so it holds only that folder's images. The Bucket is read back from the spinner's
 * selected item rather than from position, and fragment.activity.adapter is replaced just as
 * AllImagesClickListener does.
 */
package ua.ex.exmail.activity;

import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.view.View;
import android.widget.AdapterView;

import ua.ex.exmail.component.ImageLoader;

class BucketSelectedListener implements AdapterView.OnItemSelectedListener {

    final ImageGalleryFragment fragment;

    BucketSelectedListener(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        // ImageLoader is cleared before the new adapter exists, so nothing from the new folder has
        // been queued yet when this runs.
        ImageLoader.getInstance().clear();
        // The query matches on getName only. toString would add the " (count)" suffix and match
        // nothing. The name goes in as a query argument. Results are sorted by title.
        String selection = "bucket_display_name = ?";
        String[] selectionArgs = new String[]{((Bucket) (fragment.activity.getActionBarView()
                .getFolderSpinner().getSelectedItem())).getName()};
        CursorLoader cl = new CursorLoader(view.getContext(),
                fragment.activity.imageUri, null, selection, selectionArgs, "title");
        // Called directly, so the query blocks the UI thread until the cursor is ready.
        Cursor cursor = cl.loadInBackground();
        String[] columns = new String[]{"title"};
        int[] to = new int[]{android.R.id.text1};
        fragment.activity.adapter = new ThumbnailAdapter(fragment.activity,
                view.getContext(), android.R.layout.simple_list_item_1, cursor,
                columns, to, 2);
        fragment.activity.gridView.setAdapter(fragment.activity.adapter);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
