package com.evtedor.app.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * One highlighted area of a guide overlay.
 */
public interface GuideHighlight {

    /**
     * Null when the highlight was added without a Guide.
     */
    @Nullable
    Guide getOptions();

    /**
     * Returns the {@link RectF rectangle} of space the this {@link GuideHighlight} occupies on
     * the screen. This is needed in order for objects to have different coordinates on the
     * screen depending on where it is, since we can't have one coordinate for the object(Views
     * might be dynamic).
     *
     * @param view The view pertaining to this {@link GuideHighlight}.
     * @return Representing the coordinates of the object we are currently highlighting.
     */
    RectF getRect(View view);

    /**
     * Shape of the view being highlighted
     *
     * @return {@link HighlightShape}
     */
    HighlightShape getShape();

    /**
     * Smallest measurement from a center of the view to a side. This helps us know the radius of
     * the highlight to be used.
     *
     * @return float smallest distance.
     */
    float getRadius();

    /**
     * Used to tell highlights apart. ShapeGuide returns whatever id it was constructed with.
     */
    int getId();

    /**
     * Pertains to the possible shapes that the views we are going to highlight can take.
     */
    enum HighlightShape {
        /**
         * Corresponds to a highlighted area in the shape of a circle.
         */
        CIRCLE,
        /**
         * Corresponds to a highlighted area in the shape of a rectangle.
         */
        RECTANGLE,
        /**
         * Corresponds to a highlighted area in the shape of an oval.
         */
        OVAL,
        /**
         * Corresponds to a highlighted area in the shape of a rounded rectangle.
         */
        ROUND_RECTANGLE
    }
}
