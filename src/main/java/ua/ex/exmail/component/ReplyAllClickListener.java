package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the reply-all button calls the activity's onReplyAllClick.
 */
class ReplyAllClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  ReplyAllClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onReplyAllClick();
  }
}
