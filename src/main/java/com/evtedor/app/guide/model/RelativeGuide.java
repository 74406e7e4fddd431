package com.evtedor.app.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtedor.app.guide.core.Controller;

/**
 * A tip layout placed beside its highlight: to its left, top, right or bottom (the gravity),
 * {@code padding} pixels away. Subclasses wire the inflated views and may shift the margins.
 */
public class RelativeGuide {

    /** Margins of the tip within the guide layout. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    /** The highlight of the guide engine this tip belongs to. */
    public HighLight highLight;
    /** The highlight when the tip is set up through a {@link GuideConfig}. */
    public GuideHighlight highlight;
    public int layout;
    public int padding;
    public int gravity;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the tip and places it beside the highlight inside the guide layout. */
    public final View getGuideLayout(ViewGroup viewGroup, Controller controller) {
        // Inflated against the parent but not attached to it. The cast below needs the parent to
        // produce FrameLayout.LayoutParams, or it throws.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        // Both hooks run, one-argument first, before any margins are worked out.
        onLayoutInflated(view);
        onLayoutInflated(view, controller);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        MarginInfo marginInfo = getMarginInfo(gravity, viewGroup, view);
        // The subclass sees the default placement before it is applied, and its changes are
        // applied too.
        offsetMargin(marginInfo, viewGroup, view);
        params.gravity = marginInfo.gravity;
        // Added to the margins from the tip's own layout XML, not put in their place.
        params.leftMargin += marginInfo.leftMargin;
        params.topMargin += marginInfo.topMargin;
        params.rightMargin += marginInfo.rightMargin;
        params.bottomMargin += marginInfo.bottomMargin;
        view.setLayoutParams(params);
        return view;
    }

    protected void onLayoutInflated(View view) {
    }

    protected void onLayoutInflated(View view, Controller controller) {
    }

    /** Lets a subclass move the tip; the margins hold the default placement. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    private MarginInfo getMarginInfo(int gravity, ViewGroup viewGroup, View view) {
        MarginInfo marginInfo = new MarginInfo();
        // highLight is used before highlight. With neither set, the tip is placed against an empty
        // rectangle at 0,0.
        RectF rectF = highLight != null ? highLight.getRectF(viewGroup)
                : highlight != null ? highlight.getRect(viewGroup) : new RectF();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            // Anchored to the right edge, so the tip's right side sits padding pixels left of the
            // highlight. For example, parent width 1080, highlight left 300 and padding 20 give
            // rightMargin 800.
            marginInfo.gravity = Gravity.END;
            marginInfo.rightMargin = (int) (viewGroup.getWidth() - rectF.left + padding);
            marginInfo.topMargin = (int) rectF.top;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            // Tip starts padding pixels right of the highlight's right edge; its top lines up with
            // the highlight's top.
            marginInfo.leftMargin = (int) (rectF.right + padding);
            marginInfo.topMargin = (int) rectF.top;
        }
        if (vertical == Gravity.TOP) {
            // OR-ed in, so a LEFT|TOP tip gets END|BOTTOM.
            marginInfo.gravity |= Gravity.BOTTOM;
            // For example, parent height 1920, highlight top 500 and padding 20 give bottomMargin
            // 1440, so the tip's bottom sits 20 above the highlight.
            marginInfo.bottomMargin = (int) (viewGroup.getHeight() - rectF.top + padding);
            // With no horizontal gravity, the tip's left edge lines up with the highlight's.
            if (horizontal == 0) {
                marginInfo.leftMargin = (int) rectF.left;
            }
        } else if (vertical == Gravity.BOTTOM) {
            // This replaces the top margin set by a horizontal gravity above.
            marginInfo.topMargin = (int) (rectF.bottom + padding);
            if (horizontal == 0) {
                marginInfo.leftMargin = (int) rectF.left;
            }
        }
        return marginInfo;
    }
}
