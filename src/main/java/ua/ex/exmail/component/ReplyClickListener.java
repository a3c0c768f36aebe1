package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the reply button calls the activity's onReplyClick.
 */
class ReplyClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  ReplyClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onReplyClick();
  }
}
