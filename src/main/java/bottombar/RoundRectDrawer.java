/*
 * Draws one filled, anti-aliased rounded rectangle onto a canvas at a configurable position, size,
 * corner radius and color. Callers set top, bottom, width, radius and horizontal offset through
 * the setters, then call draw. The rectangle always starts at x = 0 on a canvas translated by
 * offsetX.
 */
package bottombar;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.view.ViewCompat;

public class RoundRectDrawer {
    private int bottom;
    private int radius;
    /**
     * Starts at 1, so a drawer that is never given an offset draws one pixel to the right.
     */
    private float offsetX = 1.0f;
    private Paint paint = new Paint();
    private int top;
    private int width;

    public RoundRectDrawer() {
        // MEASURED_STATE_MASK is opaque black, which serves as the default fill color.
        this.paint.setColor(ViewCompat.MEASURED_STATE_MASK);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0f);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void draw(Canvas canvas) {
        // Save and restore bracket the translation so offsetX does not affect later drawing on the
        // same canvas.
        canvas.save();
        canvas.translate(this.offsetX, 0.0f);
        // Both corner radii use radius; with top 10, bottom 50, width 100 and offsetX 1, the shape
        // covers x 1 to 101 and y 10 to 50.
        canvas.drawRoundRect(0.0f, (float) this.top, (float) this.width, (float) this.bottom, (float) this.radius, (float) this.radius, this.paint);
        canvas.restore();
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
