/*
 * Returns the image grid to the all-images view. The folder spinner replaces the title, the
 * show-all button takes the selected state from the add button, and a new ThumbnailAdapter is
 * built over an unfiltered query of activity.imageUri.
 */
package ua.ex.exmail.activity;

import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.view.View;

class AllImagesClickListener implements View.OnClickListener {

    final ImageGalleryFragment fragment;

    AllImagesClickListener(ImageGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getActionBarView().getFolderSpinner()
                .setVisibility(View.VISIBLE);
        fragment.activity.getActionBarView().getTitleView()
                .setVisibility(View.GONE);
        fragment.activity.addButton.setSelected(false);
        fragment.activity.showAllButton.setSelected(true);

        CursorLoader cl = new CursorLoader(v.getContext(),
                fragment.activity.imageUri, null, null, null, "datetaken DESC");

        // loadInBackground is called directly, so the query runs on the click thread. With no
        // projection or selection it returns every column of every row, newest datetaken first.
        // The adapter is replaced rather than updated.
        Cursor cursor = cl.loadInBackground();
        String[] columns = new String[]{"title"};
        int[] to = new int[]{android.R.id.text1};
        fragment.activity.adapter = new ThumbnailAdapter(fragment.activity,
                v.getContext(), android.R.layout.simple_list_item_1, cursor,
                columns, to, 2);
        fragment.activity.gridView.setAdapter(fragment.activity.adapter);
    }
}
