/*
 * A divider drawable built through its Builder. build resolves the colour resource once into an
 * anti-aliased stroke paint. draw reads the current bounds each time, so the line follows whatever
 * size the drawable is given.
 */
package com.evtedor.app.widgets.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Draws a line along the bottom edge of its bounds, from the start padding to the right edge.
 */
public class ViewBottomLineDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int paddingStart;
    private final float strokeWidth;

    private ViewBottomLineDrawable(Builder builder) {
        paddingStart = builder.paddingStart;
        strokeWidth = builder.strokeWidth;
        // The colour is resolved with the builder's context when build runs, so setColorId must be
        // called before build.
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorId));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A stroke is centred on its path, so lifting the line by half its width keeps it inside
        // the bounds. For example, bottom 48 with stroke 2 draws at y 47, covering 46 to 48.
        float y = bounds.bottom - strokeWidth / 2;
        // The inset is applied on the left only, whatever the layout direction.
        canvas.drawLine(bounds.left + paddingStart, y, bounds.right, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only a thin line is drawn and the rest of the bounds stays transparent, hence
        // TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final Context context;
        private int colorId;
        private int paddingStart;
        /**
         * If never set, this stays 0, which Paint draws as a one-pixel hairline.
         */
        private float strokeWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorId(int colorId) {
            this.colorId = colorId;
            return this;
        }

        public Builder setPaddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public ViewBottomLineDrawable build() {
            return new ViewBottomLineDrawable(this);
        }
    }
}
