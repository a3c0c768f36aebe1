/*
 * A ViewPager that asks each gallery page whether it can still scroll sideways before it swipes to
 * another page. This lets a zoomed image pan inside its page.
 */
package ua.ex.exmail.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ImageGalleryViewPager extends ViewPager {

  public ImageGalleryViewPager(Context context) {
    super(context);
  }

  public ImageGalleryViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    // A SelectableItemView page answers through its own scrollHorizontally with -dx, the same sign
    // the base class uses for its horizontal check; any other view falls back to the base logic.
    return (v instanceof SelectableItemView)
        ? ((SelectableItemView)v).scrollHorizontally(-dx)
        : super.canScroll(v, checkV, dx, x, y);
  }
}
