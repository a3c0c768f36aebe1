/*
 * One image load request: the source, whether that source is a file path or a URL opened over
 * HTTP, the view to show the result in, and the target size.
 */
package ua.ex.exmail.component;

import android.widget.ImageView;

public class ImageTask {

  private String url;
  private boolean isFile;

  /**
   * Together with width, sets the crop ratio and output size; both must be positive.
   */
  int height;

  int width;

  ImageView view;

  final ImageLoader loader;

  public ImageTask(ImageLoader loader, String url, boolean isFile, ImageView view, int width, int height) {
    this.loader = loader;
    this.url = url;
    this.isFile = isFile;
    this.view = view;
    this.width = width;
    this.height = height;
  }

  public String getUrl() {
    return url;
  }

  public ImageView getView() {
    return view;
  }

  public boolean isFile() {
    return isFile;
  }
}
