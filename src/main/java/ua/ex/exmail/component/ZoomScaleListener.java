/*
 * Pinch-zoom callbacks for a SelectableItemView. Scale begin hides the caption and enters ZOOM.
 * Each scale step passes the factor and focus to the view and notifies the change listener. Scale
 * end returns to NONE and, if the scale ended outside the allowed range, animates back to the
 * nearest bound.
 */
package ua.ex.exmail.component;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  final SelectableItemView zoomView;

  ZoomScaleListener(SelectableItemView view) {
    zoomView = view;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // Each step passes the factor relative to the previous event, not the total zoom.
    zoomView.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
    if (zoomView.changeListener != null) {
      zoomView.changeListener.onChanged();
    }
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    if (zoomView.scrollChrome != null)
      zoomView.scrollChrome.hideCaptionOnScroll();
    zoomView.setState(TouchState.ZOOM);
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    super.onScaleEnd(detector);
    zoomView.setState(TouchState.NONE);
    boolean animateToZoomBoundary = false;
    float targetZoom = zoomView.currentScale;
    // For example, with maxScale 3 and a pinch that ends at 3.5, the view animates to 3 around the
    // view center. A scale already within [minScale, maxScale] gets no animation.
    if (zoomView.currentScale > zoomView.maxScale) {
      targetZoom = zoomView.maxScale;
      animateToZoomBoundary = true;

    } else if (zoomView.currentScale < zoomView.minScale) {
      targetZoom = zoomView.minScale;
      animateToZoomBoundary = true;
    }

    if (animateToZoomBoundary) {
      ZoomAnimation anim = new ZoomAnimation(zoomView, targetZoom, zoomView.viewWidth / 2, zoomView.viewHeight / 2, true);
      zoomView.runAnimation(anim);
    }
  }
}
