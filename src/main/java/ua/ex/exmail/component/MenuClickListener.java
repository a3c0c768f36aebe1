package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the menu button calls the activity's onMenuClick.
 */
class MenuClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  MenuClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onMenuClick();
  }
}
