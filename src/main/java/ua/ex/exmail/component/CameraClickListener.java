package ua.ex.exmail.component;

import android.view.View;

/**
 * A tap on the camera button calls the activity's onCameraClick.
 */
class CameraClickListener implements View.OnClickListener {

  final ActionBarHelper owner;

  CameraClickListener(ActionBarHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.activity.onCameraClick();
  }
}
