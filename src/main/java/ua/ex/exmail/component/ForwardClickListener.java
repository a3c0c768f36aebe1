package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the forward button calls the activity's onForwardClick.
 */
class ForwardClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  ForwardClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onForwardClick();
  }
}
