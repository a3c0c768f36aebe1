/*
 * Click listener that ActionBarHelper puts on the back button; a tap runs the activity's
 * back-press handling.
 */
package ua.ex.exmail.component;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  BackClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onBackPressed();
  }
}
