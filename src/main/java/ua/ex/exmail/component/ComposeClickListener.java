package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the compose button calls the activity's onComposeClick.
 */
class ComposeClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  ComposeClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onComposeClick();
  }
}
