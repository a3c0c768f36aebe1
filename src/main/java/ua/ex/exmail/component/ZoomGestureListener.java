/*
 * Turns taps from a GestureDetector into view actions. A confirmed single tap toggles the caption,
 * and a double tap starts a ZoomAnimation; both return true so the event counts as consumed.
 */
package ua.ex.exmail.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap zooms in fully at the tap, or back out; a single tap shows or hides the caption.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SelectableItemView zoomView;

    ZoomGestureListener(SelectableItemView view) {
        zoomView = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        zoomView.toggleCaption();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The animation sets ANIMATE_ZOOM at once, so this listener never starts a second zoom
        // over a running one.
        if (zoomView.touchState == TouchState.NONE) {
            // Any scale other than exactly minScale zooms out to minScale.
            float target = zoomView.currentScale == zoomView.minScale ? zoomView.maxScale : zoomView.minScale;
            zoomView.runAnimation(new ZoomAnimation(zoomView, target, e.getX(), e.getY(), false));
        }
        return true;
    }
}
