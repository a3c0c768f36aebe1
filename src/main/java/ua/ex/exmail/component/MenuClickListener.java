package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the menu button calls the activity's onBackNavigation.
 */
class MenuClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  MenuClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onBackNavigation();
  }
}
