/*
 * The single instance is created lazily on first access. The isImage check needs no context.
 */
package ua.ex.exmail.util;

import android.content.Context;
import java.util.Locale;

/**
 * Tells image files from other attachments by their name's extension.
 */
public class ThumbnailFactory {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static ThumbnailFactory instance;
    private Context context;

    public static ThumbnailFactory getInstance() {
        if (instance == null) {
            instance = new ThumbnailFactory();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isImage(String fileName) {
        if (fileName == null) {
            return false;
        }
        // Lowering the case with Locale.ROOT makes "PHOTO.JPG" match ".jpg" whatever the device
        // locale is. Only the end of the name is tested, so "a.jpg.txt" is not an image.
        String name = fileName.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
