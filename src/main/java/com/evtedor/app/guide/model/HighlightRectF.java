/*
 * A highlight over a rectangle fixed when it is built: getRectF ignores the view it is given and
 * returns the same stored RectF object each time, so changes made to that object later show
 * through. The options stay null until setOptions is called.
 */
package com.evtedor.app.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A highlight over a fixed rectangle of the screen. */
public class HighlightRectF implements HighLight {

    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private HighlightOptions options;

    public HighlightRectF(RectF rectF, Shape shape, int round) {
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override
    public RectF getRectF(View target) {
        return rectF;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public float getRadius() {
        // The radius is that of a circle fitting inside the rectangle: a 100 by 60 rectangle gives
        // 30.
        return Math.min(rectF.width(), rectF.height()) / 2;
    }

    @Override
    public int getRound() {
        return round;
    }
}
