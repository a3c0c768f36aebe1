/*
 * Holds the picker's state and its media-store queries; the fragment it creates is given this
 * activity and works with the fields here. Folder names are counted from the image table. Each
 * selection records the image id and its file path side by side, and finishing returns the list of
 * paths. The result is RESULT_OK only when at least one path is selected.
 */
package ua.ex.exmail.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ua.ex.exmail.util.ThumbnailFactory;

/**
 * Picture picker hosting ImageGalleryFragment: the device's pictures by folder or all together.
 * The chosen files' paths go back to the caller under EXTRA_SELECTED_IMAGES.
 */
public class ImageGalleryActivity extends BaseActivity {
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    final Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    int messageId;
    GridView gridView;
    Button addButton;
    Button showAllButton;
    ThumbnailAdapter adapter;
    /**
     * Kept in step with selectedUris: each selection adds to both lists, and each removal takes
     * from both.
     */
    final List<Integer> selectedIds = new ArrayList<>();
    final ArrayList<String> selectedUris = new ArrayList<>();

    @Override
    public Fragment createFragment(Bundle savedInstanceState) {
        return new ImageGalleryFragment(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The folder spinner takes the title's place; its first folder is shown at once.
        actionBarView.getTitleView().setVisibility(View.GONE);
        actionBarView.getFolderSpinner().setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        finish();
    }

    /**
     * Columns of about 100 dp across the screen.
     */
    void updateColumnCount() {
        float density = getResources().getDisplayMetrics().density;
        // The screen width divided by 100 dp in pixels, truncated, with at least two columns. A
        // 1080-pixel screen at density 3 gives 1080 / 300 = 3.6, so 3 columns; at density 6 it
        // would give 1, which is raised to 2.
        gridView.setNumColumns(Math.max(2, (int) (getResources().getDisplayMetrics().widthPixels / (100 * density))));
    }

    /**
     * The folders that hold pictures, each with its count, in the order the media store gives.
     */
    List<Bucket> listImageBuckets() {
        // The query sorts by folder name, and the insertion-ordered map keeps that order. A null
        // cursor gives an empty list.
        Map<String, Integer> counts = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(imageUri, new String[]{"bucket_display_name"}, null, null,
                "bucket_display_name");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Each row is one picture, so three rows named Camera give Camera a count of 3.
                counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
            }
            cursor.close();
        }
        List<Bucket> buckets = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            buckets.add(new Bucket(this, entry.getKey(), entry.getValue()));
        }
        return buckets;
    }

    boolean isImageFile(String fileName) {
        return ThumbnailFactory.getInstance().isImage(fileName);
    }

    /**
     * Adds the picture's file to the selection or takes it out.
     */
    void updateSelection(int imageId, boolean selected) {
        // Looks up the file path for the id; a missing row leaves path null.
        Cursor cursor = getContentResolver().query(imageUri, new String[]{"_data"}, "_id=" + imageId, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (selected) {
            selectedIds.add(imageId);
            selectedUris.add(path);
        } else {
            // Integer.valueOf makes this remove the value rather than the element at index
            // imageId.
            selectedIds.remove(Integer.valueOf(imageId));
            selectedUris.remove(path);
        }
    }

    void finishWithSelection() {
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedUris);
        // An empty selection reports RESULT_CANCELED, which CreateMailActivity does not act on;
        // the intent still carries the empty list.
        setResult(selectedUris.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
