/*
 * Listener that ActionBarHelper attaches to the move button; it keeps a reference to that helper.
 */
package ua.ex.exmail.component;

import android.view.View;

class MoveClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  MoveClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
  }
}
