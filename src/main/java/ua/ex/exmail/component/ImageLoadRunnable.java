/*
 * Executor task that runs the loader's loadBitmap on the worker thread.
 */
package ua.ex.exmail.component;

class ImageLoadRunnable implements Runnable {

  final ImageLoader loader;

  ImageLoadRunnable(ImageLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.loadBitmap();
  }
}
