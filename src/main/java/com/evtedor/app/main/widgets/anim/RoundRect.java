package com.evtedor.app.main.widgets.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The rounded background that BottomBarAnimDelegate slides under the selected tab. Top and height
 * are fixed; the left edge moves with the translation.
 */
class RoundRect {

    /**
     * Anti-aliasing keeps the rounded corners smooth.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float translationX;
    private int top;
    private int height;
    private int width;
    private int cornerRadius;

    void setColor(int color) {
        paint.setColor(color);
    }

    void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    void setTop(int top) {
        this.top = top;
    }

    /**
     * The height of the box (callers pass the height, not an absolute bottom edge).
     */
    void setBottom(int height) {
        this.height = height;
    }

    void setWidth(int width) {
        this.width = width;
    }

    void onDraw(Canvas canvas) {
        // Nothing is drawn until a positive width has been set.
        if (width <= 0) {
            return;
        }
        // Bottom is top plus height: top 8 and height 40 give a bottom edge at 48.
        rect.set(translationX, top, translationX + width, top + height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
