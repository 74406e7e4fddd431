/*
 * Highlight with fixed geometry: the rectangle, shape and id are set at construction, getRect
 * ignores its view argument, and Guide options are attached afterwards through setOptions.
 */
package com.evtedor.app.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class ShapeGuide implements GuideHighlight {

    private RectF               rect;
    private HighlightShape      shape;
    private Guide               options;
    private int                 id;

    public ShapeGuide(@NonNull RectF rect, @NonNull HighlightShape shape, int id) {
        this.rect = rect;
        this.shape = shape;
        this.id = id;
    }

    @Override
    public Guide getOptions() {
        return this.options;
    }

    @Override
    public RectF getRect(View view) {
        return rect;
    }

    @Override
    public HighlightShape getShape() {
        return shape;
    }

    @Override
    public float getRadius() {
        // Half of the shorter side. A 200×80 rectangle gives min(100, 40) = 40.
        return Math.min(this.rect.width() / 2, this.rect.height() / 2);
    }

    @Override
    public int getId() {
        return this.id;
    }

    public void setOptions(Guide options) {
        this.options = options;
    }
}
