package ua.ex.exmail.component;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for a SelectableItemView that pans the image during one-finger drags and keeps the
 * view's matrix in sync. Each event goes to the gesture and scale detectors first, so a pinch can
 * switch the state to ZOOM before the drag logic runs. Dragging then happens only in NONE, DRAG,
 * or FLING. After any event the matrix is applied, the view's own touch listener gets the event,
 * and the change listener is notified.
 */
class ImageTouchListener implements View.OnTouchListener {
  final SelectableItemView zoomView;

  ImageTouchListener(SelectableItemView view) {
    zoomView = view;

    last = new PointF();
  }

  /**
   * The previous touch point; each move translates by the distance from it.
   */
  private PointF last;

  //////////////////////////////////////////////////////////////////////
  // implementation of the OnTouchListener interface
  //////////////////////////////////////////////////////////////////////
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    zoomView.gestureDetector.onTouchEvent(event);
    zoomView.scaleDetector.onTouchEvent(event);
    PointF curr = new PointF(event.getX(), event.getY());

    // While zooming or running a zoom animation, single-finger moves are ignored.
    if (zoomView.touchState == TouchState.NONE || zoomView.touchState == TouchState.DRAG || zoomView.touchState == TouchState.FLING) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          last.set(curr);
          // A touch-down hides the caption when chrome is present and enters DRAG.
          if (zoomView.chrome != null)
            zoomView.chrome.hideCaption();
          zoomView.setState(TouchState.DRAG);
          break;

        case MotionEvent.ACTION_MOVE:
          if (zoomView.touchState == TouchState.DRAG) {
            float deltaX = curr.x - last.x;
            float deltaY = curr.y - last.y;
            // Each axis's raw delta goes through clampDelta with the view size and image size
            // before the matrix moves, and fixTranslation runs after it. For example, a move from
            // x=100 to x=130 passes a deltaX of 30.
            float fixTransX = zoomView.clampDelta(deltaX, zoomView.viewWidth, zoomView.getImageWidth());
            float fixTransY = zoomView.clampDelta(deltaY, zoomView.viewHeight, zoomView.getImageHeight());
            zoomView.imageMatrix.postTranslate(fixTransX, fixTransY);
            zoomView.fixTranslation();
            // Updated only after a drag step, so the next move is measured from the point just
            // applied.
            last.set(curr.x, curr.y);
          }
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
          zoomView.setState(TouchState.NONE);
      }
    }

    zoomView.setImageMatrix(zoomView.imageMatrix);

    if (zoomView.touchListener != null) {
      zoomView.touchListener.onTouch(v, event);
    }

    if (zoomView.changeListener != null) {
      zoomView.changeListener.onChanged();
    }

    // Always consumes the event so the stream continues to this view.
    return true;
  }
}
