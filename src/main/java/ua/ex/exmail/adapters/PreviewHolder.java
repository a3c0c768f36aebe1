/*
 * Caches a preview row's image and name views for recycling.
 */
package ua.ex.exmail.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class PreviewHolder {
    public ImageView previewView;
    public TextView nameView;
}
