/*
 * Fits single-line text to the view's width by lowering the paint's size on each layout.
 */
package ua.ex.exmail.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text until it fits its width.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Size in pixels that the view had when it was constructed, for example from XML. Every layout
     * starts again from this value, so text can grow back when the view widens.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Starting from, say, 20 px, each pass tries 19, 18 and so on until the text fits or 8 px
        // is reached. A width of zero or less skips shrinking.
        while (width > 0 && size > 8 && getPaint().measureText(getText().toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // The view's own size is set only when it differs from the measured size, which avoids
        // requesting a new layout from within onLayout on every pass.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
