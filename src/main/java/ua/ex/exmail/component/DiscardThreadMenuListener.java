/*
 * Handles item taps in the discard popup on the thread list. Order 0 moves to trash and order 1
 * calls the thread-specific spam action. Any other order value is ignored but still reported as
 * handled.
 */
package ua.ex.exmail.component;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class DiscardThreadMenuListener implements PopupMenu.OnMenuItemClickListener {

  final DiscardClickListener owner;

  DiscardThreadMenuListener(DiscardClickListener owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getOrder()) {
    case 0:
      owner.owner.activity.onMoveToTrashClick();
      break;
    case 1:
      owner.owner.activity.onThreadMoveToSpamClick();
      break;
    }
    return true;
  }
}
