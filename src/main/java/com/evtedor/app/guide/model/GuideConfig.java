package com.evtedor.app.guide.model;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the highlights and layout for one guide overlay. The setters return this so calls can
 * be chained.
 */
public class GuideConfig {

    /**
     * Stays 0 until setColor is called.
     */
    private int                   color;
    /**
     * getGuides returns this list itself, not a copy.
     */
    private List<GuideHighlight>  guides     = new ArrayList<>();
    private boolean               cancelable = true;
    private int[]                 viewIds;
    @LayoutRes
    private int layoutRes;

    /**
     * Adds a new Guide to {@link GuideConfig} along with its ShapeGuide.
     *
     * @param rect        The rectangle to be highlighted
     * @param shape       The {@link GuideHighlight.HighlightShape shape of the view to be
     *                    highlighted}: circle, rectangle or oval.
     * @param guide       {@link Guide} The {@link Guide} object
     * @return {@link GuideConfig}
     */
    public GuideConfig addGuide(RectF rect, GuideHighlight.HighlightShape shape,
            Guide guide) {
        // Every highlight added through GuideConfig gets id 0.
        ShapeGuide g = new ShapeGuide(rect, shape, 0);
        // Points the relative guide back at its highlight. If one Guide is added twice, it ends up
        // pointing only at the later highlight.
        if (guide != null && guide.relativeGuide != null) {
            guide.relativeGuide.highlight = g;
        }
        // A null guide is stored as-is, and getRelativeGuides skips it.
        g.setOptions(guide);
        this.guides.add(g);
        return this;
    }

    /**
     * Adds a new Guide to {@link GuideConfig} along with its ShapeGuide.
     *
     * @param rect        The rectangle to be highlighted
     * @param guide       {@link Guide} The {@link Guide} object
     * @return {@link GuideConfig}
     */
    public GuideConfig addRectGuide(RectF rect,  Guide guide) {
        ShapeGuide g = new ShapeGuide(rect, GuideHighlight.HighlightShape.RECTANGLE, 0);
        if (guide != null && guide.relativeGuide != null) {
            guide.relativeGuide.highlight = g;
        }
        g.setOptions(guide);
        this.guides.add(g);
        return this;
    }

    /**
     * @return Background color for the highlight
     */
    public int getColor() {
        return color;
    }

    /**
     * Null until setLayout is called. If setLayout is called with no view ids, this is an empty
     * array.
     */
    public int[] getViewIds() {
        return viewIds;
    }
    /**
     * @return The list of {@link GuideHighlight GuideHighlights}
     */

    public List<GuideHighlight> getGuides() {
        return guides;
    }

    /**
     * 0 until setLayout is called.
     */
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Returns the relative guides in the order their highlights were added, leaving out highlights
     * with no options or no relative guide.
     */
    public List<RelativeGuide> getRelativeGuides() {
        List<RelativeGuide> guides = new ArrayList<>();
        for (GuideHighlight shapeGuide : this.guides) {
            Guide guide = shapeGuide.getOptions();
            if (guide != null) {
                RelativeGuide relativeGuide = guide.relativeGuide;
                if (relativeGuide != null) {
                    guides.add(relativeGuide);
                }
            }
        }
        return guides;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * @param color Set the color for the whole highlight
     * @return {@link GuideConfig}
     */
    public GuideConfig setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    /**
     * @param cancelable Allows the user to cancel the current {@link GuideConfig}
     * @return {@link GuideConfig}
     */
    public GuideConfig setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideConfig setLayout(@LayoutRes int layoutRes, int...viewsOnClick) {
        this.layoutRes = layoutRes;
        this.viewIds = viewsOnClick;
        return this;
    }
}
