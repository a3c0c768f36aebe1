/*
 * Drives one zoom: the constructor snapshots the view's current scale and the start time and puts
 * the view into ANIMATE_ZOOM, then each run computes the eased scale for the time elapsed. The
 * runnable reposts itself through runAnimation until the time is up, then returns the view to
 * NONE.
 */
package ua.ex.exmail.component;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Zooms a SelectableItemView to a target scale around a focus point over a short time, one step
 * per animation frame.
 */
class ZoomAnimation implements Runnable {
    /**
     * Milliseconds, kept as a float so the elapsed-time division in run is not integer division.
     */
    private static final float DURATION = 300f;

    final SelectableItemView zoomView;
    private final float startScale;
    private final float targetScale;
    private final float focusX;
    private final float focusY;
    private final boolean stretch;
    private final long startTime;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    ZoomAnimation(SelectableItemView view, float targetScale, float focusX, float focusY, boolean stretch) {
        zoomView = view;
        this.startScale = view.currentScale;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.stretch = stretch;
        this.startTime = SystemClock.uptimeMillis();
        view.setState(TouchState.ANIMATE_ZOOM);
    }

    @Override
    public void run() {
        // Clamped at 1, so a late frame lands exactly on targetScale; for example, 150 ms elapsed
        // gives t = 0.5.
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / DURATION);
        float scale = startScale + interpolator.getInterpolation(t) * (targetScale - startScale);
        // onScale takes a factor relative to the present scale, so frames do not compound: easing
        // from 1 toward 2 at 1.5 while currentScale is 1.2 passes 1.25.
        zoomView.onScale(scale / zoomView.currentScale, focusX, focusY, stretch);
        zoomView.setImageMatrix(zoomView.imageMatrix);
        if (zoomView.changeListener != null) {
            zoomView.changeListener.onChanged();
        }
        if (t < 1f) {
            zoomView.runAnimation(this);
        } else {
            zoomView.setState(TouchState.NONE);
        }
    }
}
