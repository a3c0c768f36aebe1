/*
 * FilenameFilter that accepts a name exactly when ImageGalleryActivity.isImageFile does, without
 * looking at the directory.
 */
package ua.ex.exmail.activity;

import java.io.File;
import java.io.FilenameFilter;

class ImageFileFilter implements FilenameFilter {

    final ImageGalleryActivity activity;

    ImageFileFilter(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return activity.isImageFile(filename);
    }
}
