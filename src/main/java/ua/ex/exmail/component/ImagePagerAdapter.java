/*
 * Pager adapter that shows a list of bitmaps, one zoomable SelectableItemView per page. Each page
 * is created when the pager asks for its position and removed when destroyed. The optional chrome
 * is passed to every page.
 */
package ua.ex.exmail.component;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ua.ex.exmail.activity.GalleryChrome;

public class ImagePagerAdapter extends PagerAdapter {

  private List images = new ArrayList();

  /**
   * Holds the most recently created page, which can be a preloaded neighbour rather than the one
   * on screen.
   */
  private SelectableItemView currentView;
  private GalleryChrome chrome;

  public ImagePagerAdapter(List images) {
    this.images = images;
  }

  public ImagePagerAdapter(List images, GalleryChrome chrome) {
    this.images = images;
    this.chrome = chrome;
  }

  @Override
  public int getCount() {
    return images.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return createPageView(container, position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so identity is the match the pager needs.
    return view == object;
  }

  public View createPageView(ViewGroup container, int position) {
    currentView = new  SelectableItemView(container.getContext(), chrome);

    // The position tag lets later code find a page's index from its view.
    currentView.setTag(position);
    // The raw list is cast to Bitmap, so it must hold only bitmaps; with an empty list the page
    // stays blank.
    if (images.size() > 0)
      currentView.setImageBitmap((Bitmap) images.get(position));
    container.addView(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    return currentView;
  }
}
