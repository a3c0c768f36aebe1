/*
 * Loads one image at a time, from a file path or an HTTP URL, center-crops it to the task's aspect
 * ratio, scales it to the task size, and posts it to the task's view. enqueue adds tasks and
 * processNext starts the first pending one on a single worker thread, but only while loading is
 * false. The loading flag stays true until DisplayBitmapRunnable finishes or loadBitmap bails out;
 * both paths then clear it and call processNext. Because of this, currentTask does not change
 * during a load.
 */
package ua.ex.exmail.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

  /**
   * Created lazily by getInstance without locking, so the first call should come from one thread.
   */
  private static ImageLoader instance;

  ImageTask currentTask;
  /**
   * A FIFO queue of ImageTask; index 0 is the next to run.
   */
  private List pendingTasks = new ArrayList();
  /**
   * Holds the latest task per view. Entries stay until clear(), so enqueue only queues again for a
   * view when the url differs from the last one it was given.
   */
  private Map taskByView = new HashMap();
  volatile boolean loading = false;

  private ThreadPoolExecutor executor;
  private Handler mainHandler;
  private Runnable loadRunnable;

  private ImageLoader() {
    // One thread, and at most one submitted runnable at a time because of the loading flag, so the
    // bounded queue of 10 does not fill.
    executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES, new ArrayBlockingQueue(10));
    // Bound to the looper of the thread that first calls getInstance; the decoded bitmaps are
    // posted there.
    mainHandler = new Handler();
    loadRunnable = new ImageLoadRunnable(this);
    executor.prestartAllCoreThreads();
  }

  public static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  final void loadBitmap() {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap fullSizeBitmap;

      InputStream is = null;
      HttpURLConnection urlConnection = null;
      if (currentTask.isFile()) {
        fullSizeBitmap = BitmapFactory.decodeFile(currentTask.getUrl(), options);
      } else {
        URL url = new URL(currentTask.getUrl());
        urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.connect();
        is = urlConnection.getInputStream();

        fullSizeBitmap = BitmapFactory.decodeStream(is, null, options);
      }
      // A null decode, meaning the data is not an image, skips this task and starts the next one.
      if (fullSizeBitmap == null) {
        if (urlConnection != null) {
          urlConnection.disconnect();
        }
        loading = false;
        processNext();
        return;
      }
      // Crops the wider dimension around the center. For a 400x200 bitmap with a 100x100 target,
      // the ratios are 2.0 against 1.0, so newWidth = 200 and x = 100, which gives a 200x200 crop.
      // A 200x400 bitmap takes the else branch: newHeight = 200 and y = 100. The target width and
      // height must be positive.
      float bitmapRatio = (float) fullSizeBitmap.getWidth() / (float) fullSizeBitmap.getHeight();
      float requiredRatio = (float) currentTask.width / (float) currentTask.height;
      Bitmap croppedBitmap = null;
      if (bitmapRatio > requiredRatio) {
        int newWidth = (int) ((float) fullSizeBitmap.getHeight() * requiredRatio);
        croppedBitmap = Bitmap.createBitmap(fullSizeBitmap, (fullSizeBitmap.getWidth() - newWidth) / 2, 0, newWidth, fullSizeBitmap.getHeight());
      } else {
        int newHeight = (int) ((float) fullSizeBitmap.getWidth() / requiredRatio);
        croppedBitmap = Bitmap.createBitmap(fullSizeBitmap, 0, (fullSizeBitmap.getHeight() - newHeight) / 2, fullSizeBitmap.getWidth(), newHeight);
      }
      // Scaling to the exact task size can stretch by a fraction of a pixel, because the crop size
      // was truncated to an int.
      Bitmap bitmap = Bitmap.createScaledBitmap(croppedBitmap, currentTask.width, currentTask.height, false);
      // An unchanged crop or scale hands back its source, which is then the bitmap to show.
      if (croppedBitmap != bitmap) {
        croppedBitmap.recycle();
      }

      if (!currentTask.isFile() && is != null) {
        is.close();
      }
      if (!currentTask.isFile() && urlConnection != null) {
        urlConnection.disconnect();
      }
      // The stream and connection are closed before the post, so the display runs after the
      // network work is done.
      mainHandler.post(new DisplayBitmapRunnable(this, bitmap));

    } catch (IOException | RuntimeException | OutOfMemoryError e) {
      // Any failure clears loading and moves on, as an undecodable image does.
      e.printStackTrace();
      loading = false;
      processNext();
    }
  }

  /**
   * Takes the head of the queue only when no load is in flight, and sets loading before submitting
   * so a concurrent call cannot start a second load.
   */
  final synchronized void processNext() {
    if (!loading && pendingTasks.size() > 0) {
      loading = true;
      currentTask = (ImageTask) pendingTasks.get(0);
      pendingTasks.remove(0);
      executor.submit(loadRunnable);
    }
  }

  /**
   * Empty urls and null views are dropped. A known view with the same url adds nothing. A known
   * view with a new url has its pending tasks removed, and the new task jumps to the front.
   */
  public synchronized void enqueue(String url, boolean isFile, ImageView view, int width, int height) {
    if (!TextUtils.isEmpty(url) && view != null) {
      ImageTask task = new ImageTask(this, url, isFile, view, width, height);
      if (taskByView.containsKey(view)) {
        if (!((ImageTask) taskByView.get(view)).getUrl().equals(url)) {// do not add already pending url
          // replace pending imagetask for view
          // remove all tasks with imagetask view from pending tasks list
          for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            // Views are compared by identity, since ImageView does not override equals.
            if (((ImageTask) pendingTasks.get(i)).getView().equals(view)) {
              pendingTasks.remove(i);
            }
          }
          // add new task with this imagetask view to pending tasks list
          pendingTasks.add(0, task);// add on top of list, as it's replacing old view
          taskByView.put(view, task);
        }
      } else {
        pendingTasks.add(task);
        taskByView.put(view, task);
      }
      // Runs on every accepted call, including the same-url case, to start the queue if it is
      // idle.
      processNext();
    }
  }

  /**
   * Leaves the in-flight task alone; its bitmap is still decoded and shown before the now-empty
   * queue stops.
   */
  public synchronized void clear() {
    pendingTasks.clear();
    taskByView.clear();
  }
}
