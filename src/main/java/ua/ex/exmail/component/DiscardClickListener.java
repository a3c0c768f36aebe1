/*
 * Handles a tap on the discard button, choosing what happens from the type of the current
 * activity. Message and thread-list screens open a popup menu whose items are handled by separate
 * menu listeners. Trash, spam, drafts, and sent screens call onDiscardClick at once. Any other
 * activity type gets no response.
 */
package ua.ex.exmail.component;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import ua.ex.exmail.R;
import ua.ex.exmail.activity.DraftsActivity;
import ua.ex.exmail.activity.MessageActivity;
import ua.ex.exmail.activity.SentActivity;
import ua.ex.exmail.activity.SpamActivity;
import ua.ex.exmail.activity.ThreadsListActivity;
import ua.ex.exmail.activity.TrashActivity;

class DiscardClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  DiscardClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // The popup is anchored to the discard button and built on every tap, even in the branches
    // that never show it.
    PopupMenu menu = new PopupMenu(owner.activity, owner.discardButton);

    // Each check tests the activity object returned by asActivity; only the first matching branch
    // runs.
    if (owner.activity.asActivity() instanceof MessageActivity) {
      menu.getMenuInflater().inflate(R.menu.action_bar_discard_popup_menu_message, menu.getMenu());
      menu.setOnMenuItemClickListener(new DiscardMessageMenuListener(this));
      menu.show();

    } else if (owner.activity.asActivity() instanceof ThreadsListActivity) {
      menu.getMenuInflater().inflate(R.menu.action_bar_discard_popup_menu_thread, menu.getMenu());
      menu.setOnMenuItemClickListener(new DiscardThreadMenuListener(this));
      menu.show();

    } else if (owner.activity.asActivity() instanceof TrashActivity) {
      owner.activity.onDiscardClick();

    } else if (owner.activity.asActivity() instanceof SpamActivity) {
      owner.activity.onDiscardClick();

    } else if (owner.activity.asActivity() instanceof DraftsActivity) {
      owner.activity.onDiscardClick();

    } else if (owner.activity.asActivity() instanceof SentActivity) {
      owner.activity.onDiscardClick();
    }
  }
}
