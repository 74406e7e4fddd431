/*
 * Holds one guide page's settings for GuideLayout to draw. These are the highlights in the order
 * they were added, an optional layout whose listed ids close the page on tap, a background color,
 * and whether any tap closes the page. Each setter returns the page so calls can be chained.
 */
package com.evtedor.app.guide.model;

import android.graphics.RectF;

import com.evtedor.app.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: its highlights, an optional full layout, and its background. */
public class GuidePage {

    /**
     * An ARGB value of black with alpha 0xb2, so the content stays visible behind it.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = 0xb2000000;

    private final List<HighLight> highLights = new ArrayList<>();
    /**
     * On by default, so a tap that is not a highlight's click action closes the page.
     */
    private boolean everywhereCancelable = true;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    /**
     * 0 means no layout, and GuideLayout then inflates nothing.
     */
    private int layoutResId;
    private int[] clickToDismissIds;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(RectF rectF, HighLight.Shape shape) {
        // A highlight without options has no tap action, tip or custom drawing.
        return addHighLightWithOptions(rectF, shape, null);
    }

    public GuidePage addHighLightWithOptions(RectF rectF, HighlightOptions options) {
        // Without a shape, the highlight is a rectangle.
        return addHighLightWithOptions(rectF, HighLight.Shape.RECTANGLE, options);
    }

    public GuidePage addHighLightWithOptions(RectF rectF, HighLight.Shape shape, HighlightOptions options) {
        HighlightRectF highlight = new HighlightRectF(rectF, shape, 0);
        if (options != null && options.relativeGuide != null) {
            // Points the relative guide at this highlight before the highlight is stored, so the
            // two stay linked.
            options.relativeGuide.highLight = highlight;
        }
        highlight.setOptions(options);
        highLights.add(highlight);
        return this;
    }

    /** A layout over the whole page; taps on the views with these ids close the page. */
    public GuidePage setLayoutRes(int resId, int... clickToDismissIds) {
        this.layoutResId = resId;
        // Called with no ids, this is an empty array; it is null when setLayoutRes was never
        // called.
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    /** Whether a tap anywhere closes the page. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public boolean isEmpty() {
        // A page with no layout and no highlight has nothing to show.
        return layoutResId == 0 && highLights.isEmpty();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public List<RelativeGuide> getRelativeGuides() {
        // Builds a new list on each call, in the order the highlights were added, holding only the
        // tips of highlights that have one.
        List<RelativeGuide> guides = new ArrayList<>();
        for (HighLight highLight : highLights) {
            HighlightOptions options = highLight.getOptions();
            if (options != null && options.relativeGuide != null) {
                guides.add(options.relativeGuide);
            }
        }
        return guides;
    }
}
