/*
 * Spinner entry for one image folder. name is the bucket_display_name value that
 * BucketSelectedListener matches on, and count appears only through toString.
 */
package ua.ex.exmail.activity;

public class Bucket {
    private String name;
    private int count;

    final ImageGalleryActivity activity;

    public Bucket(ImageGalleryActivity activity, String name, int count) {
        this.activity = activity;
        setCount(count);
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // For example, name "Camera" with count 12 gives "Camera (12)", which is the text the
        // spinner shows.
        return name + " (" + count + ")";
    }
}
