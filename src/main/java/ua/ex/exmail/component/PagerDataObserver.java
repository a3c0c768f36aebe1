/*
 * Bridges adapter data events to the pager: any change or invalidation makes it rebuild its items
 * through refreshItems.
 */
package ua.ex.exmail.component;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

  final DraggableGridViewPager pager;

  PagerDataObserver(DraggableGridViewPager pager) {
    this.pager = pager;
  }

  @Override
  public void onChanged() {
    pager.refreshItems();
  }

  @Override
  public void onInvalidated() {
    pager.refreshItems();
  }
}
