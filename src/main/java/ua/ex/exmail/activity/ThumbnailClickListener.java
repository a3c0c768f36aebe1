/*
 * Toggles one grid image into or out of the picker selection. The overlay's selected state drives
 * the toggle. After each click the activity's updateSelection, the add button label and the
 * overlay's visibility are updated to match it.
 */
package ua.ex.exmail.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ua.ex.exmail.R;
import ua.ex.exmail.util.Logger;

class ThumbnailClickListener implements View.OnClickListener {

    final ThumbnailAdapter adapter;
    final RelativeLayout layout;
    final int imageId;

    ThumbnailClickListener(ThumbnailAdapter adapter, RelativeLayout layout, int imageId) {
        this.adapter = adapter;
        this.layout = layout;
        this.imageId = imageId;
    }

    @Override
    public void onClick(View v) {
        // The cap counts images already attached, passed as the "count" extra, plus those picked
        // here. For example, count 98 with 2 selected reaches 100, so adding another is refused
        // with a toast, but deselecting still works.
        if (adapter.activity.getIntent().getIntExtra("count", 0)
                + adapter.activity.selectedIds.size() >= 100 && !layout.isSelected()) {
            Toast.makeText(
                    adapter.activity.getApplicationContext(),
                    adapter.activity.getString(R.string.add_images_alert_caption)
                            + ". "
                            + adapter.activity
                            .getString(R.string.add_images_alert_text),
                    Toast.LENGTH_LONG).show();
        } else {
            layout.setSelected(layout.isSelected() ? false : true);
            adapter.activity.updateSelection(imageId, layout.isSelected());
            Logger.debug("EXMail", imageId + "");
            adapter.activity.addButton.setText(adapter.activity
                    .getString(R.string.gallery_add)
                    + " ("
                    + adapter.activity.selectedUris.size()
                    + ")");
        }
        // This runs on both branches, so a refused click still applies visibility from the
        // overlay's current state.
        if (layout.isSelected()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
