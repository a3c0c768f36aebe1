/*
 * Runs on the loader's main-thread handler after a decode, putting the bitmap into the current
 * task's view. It then frees the loader for the next queued task.
 */
package ua.ex.exmail.component;

import android.graphics.Bitmap;

class DisplayBitmapRunnable implements Runnable {

  final ImageLoader loader;
  final Bitmap bitmap;

  DisplayBitmapRunnable(ImageLoader loader, Bitmap bitmap) {
    this.loader = loader;
    this.bitmap = bitmap;
  }

  @Override
  public void run() {
    if (loader.currentTask.view != null && bitmap != null && !bitmap.isRecycled()) {
      loader.currentTask.view.setImageBitmap(bitmap);
    }
    // These two steps run even when the bitmap was skipped; they are the only hand-off to the next
    // task after a successful load.
    loader.loading = false;
    loader.processNext();
  }
}
