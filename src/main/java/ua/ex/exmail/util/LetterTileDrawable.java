/*
 * Draws the tile by filling the shape with paint, stroking a white border over it when requested,
 * and centring white text on top. Shape and border flags are copied from the Builder once, so
 * later Builder calls do not change tiles already built.
 */
package ua.ex.exmail.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A coloured tile with a short text in its centre: a square, a rounded square or a circle,
 * optionally with a border. build's size is the text size in dp; the tile is 2.5 times as big.
 */
public class LetterTileDrawable extends Drawable {
    private final String text;
    private final boolean circle;
    private final boolean border;
    private final boolean corners;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterTileDrawable(Builder builder, String text, int color, int textSize) {
        this.text = text;
        this.circle = builder.circle;
        this.border = builder.border;
        this.corners = builder.corners;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses the system display density. For example, textSize 16 at density 2 gives 32 px text
        // on an 80 px intrinsic tile.
        this.size = (int) (textSize * 2.5f * density);
        paint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize * density);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        // The style is reset to FILL on every draw because the border pass leaves the paint in
        // STROKE style.
        paint.setStyle(Paint.Style.FILL);
        drawShape(canvas, rect);
        if (border) {
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // The border is one sixteenth of the tile's width, so an 80 px tile gets a 5 px
            // border, and it is never thinner than 1 px.
            paint.setStrokeWidth(Math.max(1, bounds.width() / 16f));
            paint.setColor(Color.WHITE);
            drawShape(canvas, rect);
            // The fill colour is restored so that the next draw fills the tile with the built
            // colour rather than with white.
            paint.setColor(color);
        }
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // That places the glyphs' vertical middle on the centre of the bounds.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    private void drawShape(Canvas canvas, RectF rect) {
        // circle takes precedence over corners when both are set. The rounded corners use a radius
        // of one fifth of each side.
        if (circle) {
            canvas.drawOval(rect, paint);
        } else if (corners) {
            canvas.drawRoundRect(rect, rect.width() / 5, rect.height() / 5, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter apply only to the tile's paint; the text keeps its full opacity.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is reported because a circle or rounded tile leaves its corners undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private boolean circle;
        private boolean border;
        private boolean corners;

        public Builder circle() {
            circle = true;
            return this;
        }

        public Builder withBorder() {
            border = true;
            return this;
        }

        public Builder withCorners() {
            corners = true;
            return this;
        }

        public LetterTileDrawable build(String text, int color, int textSize) {
            return new LetterTileDrawable(this, text, color, textSize);
        }
    }
}
