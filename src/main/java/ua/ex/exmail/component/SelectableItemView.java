/*
 * Draws the picture through its own imageMatrix. fitImage sets the scale-1 fit whenever the bitmap
 * or the view size changes, and onScale multiplies the matrix around a focus point. The touch and
 * gesture listeners are all built on this view and drive it through onScale, fixTranslation,
 * setState and toggleCaption. currentScale is relative to the fit, so getImageWidth and
 * getImageHeight give the on-screen size that fixTranslation keeps in bounds.
 */
package ua.ex.exmail.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import ua.ex.exmail.activity.GalleryChrome;

/**
 * A picture that fits the view at scale 1 and zooms up to maxScale by pinch or double tap; a
 * zoomed picture pans with one finger. A single tap shows or hides the gallery's caption.
 */
public class SelectableItemView extends ImageView {

    /**
     * Told after every change of zoom or position.
     */
    public interface OnChangeListener {
        void onChanged();
    }

    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    TouchState touchState = TouchState.NONE;
    GalleryChrome chrome;
    GalleryChrome scrollChrome;
    View.OnTouchListener touchListener;
    OnChangeListener changeListener;
    Matrix imageMatrix = new Matrix();
    /**
     * Relative to the fitted size, not to the bitmap: 1 always means the fit, whatever the
     * bitmap's pixel size.
     */
    float currentScale = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    float viewWidth;
    float viewHeight;
    private float fitWidth;
    private float fitHeight;
    private boolean captionHidden;

    public SelectableItemView(Context context, GalleryChrome chrome) {
        super(context);
        this.chrome = chrome;
        this.scrollChrome = chrome;
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        setOnTouchListener(new ImageTouchListener(this));
    }

    void setState(TouchState state) {
        touchState = state;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    /**
     * Scale 1: the whole picture centred in the view.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing is fitted until both a drawable and a measured size exist; whichever of
        // setImageBitmap and onSizeChanged runs second does the fit.
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The smaller ratio makes the whole picture fit. A 2000 by 1000 bitmap in a 1000 by 1500
        // view is scaled by 0.5 to 1000 by 500, then moved down 500 to centre it.
        float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
        fitWidth = drawable.getIntrinsicWidth() * scale;
        fitHeight = drawable.getIntrinsicHeight() * scale;
        currentScale = 1f;
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(imageMatrix);
    }

    float getImageWidth() {
        return fitWidth * currentScale;
    }

    float getImageHeight() {
        return fitHeight * currentScale;
    }

    /**
     * A picture no bigger than the view does not move along that axis.
     */
    float clampDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Keeps the picture covering the view, or centred along an axis where it is smaller.
     */
    void fixTranslation() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float fixX = fixTrans(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = fixTrans(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            imageMatrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            // When the picture is smaller than the view, this returns the offset that centres it:
            // a 500-wide picture at x 0 in a 1000-wide view gets +250.
            return (viewSize - contentSize) / 2 - trans;
        }
        // When the picture is larger, a gap on the left or top pulls it back to 0, and a gap on
        // the right or bottom pushes it out. For a picture 2000 wide in a 1000-wide view, x must
        // stay between -1000 and 0.
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - contentSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }

    /**
     * Zooms by factor around the focus, within the scale limits (a quarter past them while a pinch
     * stretches, so the release can spring back).
     */
    void onScale(float factor, float focusX, float focusY, boolean stretch) {
        // With stretch on, the range of 1 to 3 widens to 0.75 to 3.75.
        float lower = stretch ? minScale * 0.75f : minScale;
        float upper = stretch ? maxScale * 1.25f : maxScale;
        float original = currentScale;
        currentScale = Math.max(lower, Math.min(upper, currentScale * factor));
        // The factor is recomputed from the clamped scale, so the matrix gets only the change that
        // was allowed: at 2.8, asking for 1.5 gives 3, so the matrix is scaled by 3 / 2.8.
        factor = currentScale / original;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        // Applied after every scale, so zooming out never leaves a margin or an off-centre
        // picture.
        fixTranslation();
    }

    void runAnimation(Runnable animation) {
        postOnAnimation(animation);
    }

    /**
     * Whether a zoomed picture has more to show in that direction (negative: to the left).
     */
    public boolean scrollHorizontally(int direction) {
        return canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        // A picture no wider than the view never reports room to scroll. The one-pixel slack on
        // each side treats an edge within a pixel as already reached.
        if (getImageWidth() <= viewWidth) {
            return false;
        }
        if (direction < 0) {
            return x < -1;
        }
        return x + getImageWidth() > viewWidth + 1;
    }

    void toggleCaption() {
        // The flag flips even when there is no chrome, so isCaptionHidden reports the toggled
        // state either way.
        captionHidden = !captionHidden;
        if (chrome != null) {
            if (captionHidden) {
                chrome.hideCaption();
            } else {
                chrome.showCaption();
            }
        }
    }

    public boolean isCaptionHidden() {
        return captionHidden;
    }
}
