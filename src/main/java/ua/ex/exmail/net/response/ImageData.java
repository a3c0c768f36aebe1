/*
 * Holds one image as a decoded Bitmap, raw bytes and a file name, each set on its own by the
 * constructor or a setter.
 */
package ua.ex.exmail.net.response;

import android.graphics.Bitmap;

public class ImageData {

    private byte[] data;
    private String fileName;
    private Bitmap bitmap;

    /**
     * Leaves the bitmap, bytes and file name all null until they are set.
     */
    public ImageData() {}
    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }
}
