/*
 * Runnable that, when run, sets the DraggableGridViewPager's scroll state to 0.
 */
package ua.ex.exmail.component;

class ScrollResetRunnable implements Runnable {

  final DraggableGridViewPager pager;

  ScrollResetRunnable(DraggableGridViewPager pager) {
    this.pager = pager;
  }

  public void run() {
    pager.setScrollState(0);
  }
}
