/*
 * Builds the image picker screen and wires it into ImageGalleryActivity. It stores the grid, the
 * add button and the show-all button on the activity, fills the action bar folder spinner with
 * buckets, and attaches the listeners. Those listeners later read these activity fields, so this
 * method must run before any of them fire. The grid gets no adapter here; BucketSelectedListener
 * and AllImagesClickListener each set one.
 */
package ua.ex.exmail.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import ua.ex.exmail.R;

public class ImageGalleryFragment extends Fragment {

    final ImageGalleryActivity activity;

    ImageGalleryFragment(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // getExtras is used without a null check, so the launching intent must carry extras.
        Bundle extras = activity.getIntent().getExtras();
        // The extra is stored in activity.messageId, and 0 is used when it is absent.
        activity.messageId = extras.getInt("messageId", 0);
        View view = inflater.inflate(R.layout.gallery, container, false);

        activity.gridView = (GridView) view.findViewById(R.id.imageGrid);

        // The column count is set once the grid exists and before any adapter is attached.
        activity.updateColumnCount();

        activity.addButton = (Button) view
                .findViewById(R.id.show_selected_images);
        activity.addButton
                .setOnClickListener(new SelectedImagesClickListener(this));

        activity.showAllButton = (Button) view.findViewById(R.id.show_all_images);
        activity.showAllButton.setSelected(true);
        activity.showAllButton.setOnClickListener(new AllImagesClickListener(this));
        // The label is the gallery_add string followed by the selection size, for example " (3)"
        // for three selected URIs. ThumbnailClickListener rewrites it the same way after each
        // toggle.
        activity.addButton.setText(getString(R.string.gallery_add)
                + " (" + activity.selectedUris.size() + ")");

        String[] from = {"title"};
        int[] to = {android.R.id.text1};

        // spinner_item sets the closed spinner's layout, and BucketSpinnerAdapter restyles its
        // text.
        BucketSpinnerAdapter spinnerAdapter = new BucketSpinnerAdapter(this,
                activity.getBaseContext(), R.layout.spinner_item,
                activity.listImageBuckets());
        activity.getActionBarView().getFolderSpinner()
                .setAdapter(spinnerAdapter);
        activity.getActionBarView()
                .getFolderSpinner()
                .setOnItemSelectedListener(new BucketSelectedListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
