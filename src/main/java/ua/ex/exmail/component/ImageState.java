/*
 * Snapshot of a SelectableItemView's zoom: its scale, focus point, and scale type, along with the
 * view it belongs to.
 */
package ua.ex.exmail.component;

import android.widget.ImageView;

class ImageState {
  final SelectableItemView owner;

  ImageState(SelectableItemView zoomView, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
    owner = zoomView;
    this.scale = scale;
    this.focusX = focusX;
    this.focusY = focusY;
    this.scaleType = scaleType;
  }

  public float scale;
  public float focusX;
  public float focusY;
  public ImageView.ScaleType scaleType;
}
