/*
 * Measures the children of a widget container for layout. measure first tries a direct measurement
 * through the container's dependencyGraph when the optimization flags and specs allow. If that
 * does not settle both axes, it measures children through the container's MeasureCallback, lays
 * out, and remeasures MATCH_CONSTRAINT children for up to two more passes, laying out again after
 * any pass that changed something. One MeasureState is reused for every callback call, so
 * measureWidget fills it before the callback and reads it straight after. collectMatchWidgets must
 * run before the remeasure loop reads matchWidgets.
 */
package app.layout.solver;

import java.util.ArrayList;

public class WidgetMeasurer {
    /**
     * Container given at construction. layoutWithSize sets its pass and runs its layout, and
     * measure reads its minimum sizes, whichever container measure itself receives.
     */
    private widgets.WidgetContainer layout;
    /**
     * Refilled by collectMatchWidgets with every child that has a MATCH_CONSTRAINT axis.
     */
    private final ArrayList<widgets.Widget> matchWidgets = new ArrayList<>();
    /**
     * Overwritten on each measureWidget call, so one measurer cannot serve two measurements at the
     * same time.
     */
    private MeasureState state = new MeasureState();

    /**
     * Implemented by the container's measurer: measureWidget must write its results into the state
     * it is given, and onBegin is called once after the first round of child measurements.
     */
    public interface MeasureCallback {
        void measureWidget(widgets.Widget widget, MeasureState state);

        void onBegin();
    }

    /**
     * measureWidget fills the two behaviors, width, height and passIndex before the callback, and
     * reads back left, top, bottom, baseline and measured afterwards.
     */
    public static class MeasureState {
        public widgets.Widget.Behavior horizontalBehavior;
        public int width;
        public widgets.Widget.Behavior verticalBehavior;
        public int height;
        public int left;
        public int top;
        public boolean bottom;
        public int baseline;
        public boolean measured;
        public int passIndex;
    }

    public WidgetMeasurer(widgets.WidgetContainer layout) {
        this.layout = layout;
    }

    /**
     * Returns the callback's measured flag. A MATCH_CONSTRAINT axis with a positive dimensionRatio
     * is reported to the callback as FIXED when that axis's resolvedMatchDefault is 4. For
     * example, ratio 1.5 with horizontal MATCH_CONSTRAINT and resolvedMatchDefault[0] 4 gives
     * FIXED horizontally, while resolvedMatchDefault[0] 0 leaves MATCH_CONSTRAINT. Only the shared
     * state is changed, not the widget's own behaviors.
     */
    private boolean measureWidget(MeasureCallback widgetContainer, widgets.Widget widget, int pass) {
        state.horizontalBehavior = widget.getHorizontalBehavior();
        state.verticalBehavior = widget.getVerticalBehavior();
        state.width = widget.getWidth();
        state.height = widget.getHeight();
        state.measured = false;
        state.passIndex = pass;
        boolean horizontalDependent = state.horizontalBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT;
        boolean verticalDependent = state.verticalBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT;
        boolean horizontalMatchRatio = horizontalDependent && widget.dimensionRatio > 0f;
        boolean verticalMatchRatio = verticalDependent && widget.dimensionRatio > 0f;
        if (horizontalMatchRatio && widget.resolvedMatchDefault[0] == 4) {
            state.horizontalBehavior = widgets.Widget.Behavior.FIXED;
        }
        if (verticalMatchRatio && widget.resolvedMatchDefault[1] == 4) {
            state.verticalBehavior = widgets.Widget.Behavior.FIXED;
        }
        widgetContainer.measureWidget(widget, state);
        widget.setWidth(state.left);
        widget.setHeight(state.top);
        widget.setHasBaseline(state.bottom);
        widget.setBaselineDistance(state.baseline);
        // Cleared so a later reader of the shared state does not see this call's pass.
        state.passIndex = 0;
        return state.measured;
    }

    /**
     * Saves the container's minimum sizes, clears them while width and height are set, restores
     * them, then runs layout on this.layout with the given pass.
     */
    private void layoutWithSize(widgets.WidgetContainer widgetContainer, int pass, int w, int h) {
        int widthMode = widgetContainer.getMinWidth();
        int heightMode = widgetContainer.getMinHeight();
        widgetContainer.setMinWidth(0);
        widgetContainer.setMinHeight(0);
        widgetContainer.setWidth(w);
        widgetContainer.setHeight(h);
        widgetContainer.setMinWidth(widthMode);
        widgetContainer.setMinHeight(heightMode);
        layout.setPass(pass);
        layout.performLayout();
    }

    /**
     * Returns 0 on every path; the work is its side effects on the container and its children.
     * width and height are read on entry, and every fallback layout uses them.
     */
    public long measure(
            widgets.WidgetContainer layout,
            int optimization,
            int widthMeasureSpec,
            int widthSize,
            int heightMeasureSpec,
            int heightSize) {
        MeasureCallback callback = layout.getMeasurer();
        int childCount = layout.children.size();
        int width = layout.getWidth();
        int height = layout.getHeight();
        // The direct path needs flag 128 or 64. The loop then turns it off at the first child that
        // is a VirtualWidget or sits in a horizontal or vertical chain.
        boolean measureWithGuidelines =
                widgets.OptimizationFlags.isEnabled(optimization, 128) || widgets.OptimizationFlags.isEnabled(optimization, 64);
        if (measureWithGuidelines) {
            for (int i = 0; i < childCount; i++) {
                widgets.Widget child = layout.children.get(i);
                widgets.Widget.Behavior horizontalDimension = child.getHorizontalBehavior();
                widgets.Widget.Behavior verticalDimension = child.getVerticalBehavior();
                boolean horizontalDependent =
                        horizontalDimension == widgets.Widget.Behavior.MATCH_CONSTRAINT;
                boolean verticalDependent = verticalDimension == widgets.Widget.Behavior.MATCH_CONSTRAINT;
                boolean horizontalMatchRatio =
                        horizontalDependent && verticalDependent && child.dimensionRatio > 0f;
                if ((child.isInHorizontalChain() && horizontalMatchRatio)
                        || (child.isInVerticalChain() && horizontalMatchRatio)) {
                    measureWithGuidelines = false;
                    break;
                }
                if (child instanceof widgets.VirtualWidget) {
                    measureWithGuidelines = false;
                    break;
                }
                if (child.isInHorizontalChain() || child.isInVerticalChain()) {
                    measureWithGuidelines = false;
                    break;
                }
            }
        }
        // It also needs both specs to be 1073741824, unless flag 128 is set.
        measureWithGuidelines &= (widthMeasureSpec == 1073741824 && heightMeasureSpec == 1073741824)
                || widgets.OptimizationFlags.isEnabled(optimization, 128);
        boolean optimized = false;
        int measuredCount = 0;
        if (measureWithGuidelines) {
            // Requested sizes are capped by the container's maximums; for example, widthSize 800
            // with getMaxWidth 600 gives W 600.
            int W = Math.min(layout.getMaxWidth(), widthSize);
            int H = Math.min(layout.getMaxHeight(), heightSize);
            if (widthMeasureSpec == 1073741824 && layout.getWidth() != W) {
                layout.setWidth(W);
                // The graph is invalidated after a size change so the direct pass works from the
                // new size.
                layout.dependencyGraph.invalidateGraph();
            }
            if (heightMeasureSpec == 1073741824 && layout.getHeight() != H) {
                layout.setHeight(H);
                layout.dependencyGraph.invalidateGraph();
            }
            // measuredCount counts the axes whose spec was 1073741824, not the axes that
            // succeeded. With only the width spec matching it is 1, so the fallback below still
            // runs.
            if (widthMeasureSpec == 1073741824 && heightMeasureSpec == 1073741824) {
                optimized = layout.dependencyGraph.directMeasure(widgets.OptimizationFlags.isEnabled(optimization, 128));
                measuredCount = 2;
            } else {
                optimized = true;
                layout.dependencyGraph.directMeasureSetup();
                if (widthMeasureSpec == 1073741824) {
                    optimized = layout.dependencyGraph.directMeasureWithOrientation(widgets.OptimizationFlags.isEnabled(optimization, 128), 0) & optimized;
                    measuredCount = 1;
                }
                if (heightMeasureSpec == 1073741824) {
                    // Combining as ints keeps optimized true only if both the width result and
                    // this height result were true.
                    int i = (layout.dependencyGraph.directMeasureWithOrientation(widgets.OptimizationFlags.isEnabled(optimization, 128), 1) ? 1 : 0) & (optimized ? 1 : 0);
                    optimized = i != 0;
                    measuredCount++;
                }
            }
            if (optimized) {
                // Results are copied back only for the axes whose spec was 1073741824.
                layout.updateFromRuns(widthMeasureSpec == 1073741824, heightMeasureSpec == 1073741824);
            }
        }
        // The child-by-child path runs unless the direct pass succeeded on both axes.
        if ((!optimized || measuredCount != 2)) {
            // Saved here and restored at the end of this path.
            int prefs = layout.getOptimizationLevel();
            if (childCount > 0) {
                int count = layout.children.size();
                boolean optimizeDirect = layout.optimizeFor(64);
                MeasureCallback measurer = layout.getMeasurer();
                for (int i = 0; i < count; i++) {
                    widgets.Widget child = layout.children.get(i);
                    // Guides, barriers and children inside a virtual widget get no first-round
                    // measurement.
                    if (child instanceof widgets.GuideWidget
                            || child instanceof widgets.BarrierWidget
                            || child.isInVirtualWidget()) {
                        continue;
                    }
                    // both dimensions already solved by the direct pass
                    if (optimizeDirect
                            && child.horizontalRun != null
                            && child.verticalRun != null
                            && child.horizontalRun.dimension.resolved
                            && child.verticalRun.dimension.resolved) {
                        continue;
                    }
                    widgets.Widget.Behavior widthBehavior = child.getBehavior(0);
                    widgets.Widget.Behavior heightBehavior = child.getBehavior(1);
                    // A child is skipped here when both axes are MATCH_CONSTRAINT and neither
                    // matchDefault is 1; collectMatchWidgets puts such children in matchWidgets
                    // for the rounds below.
                    boolean skip = widthBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT
                            && child.matchDefaultWidth != 1
                            && heightBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT
                            && child.matchDefaultHeight != 1;
                    // With flag 1, more children are left for later. These are a child with one
                    // axis MATCH_CONSTRAINT, matchDefault 0 and the other axis not, outside a
                    // horizontal chain, or a child with any MATCH_CONSTRAINT axis and a positive
                    // ratio.
                    if (!skip && layout.optimizeFor(1) && !(child instanceof widgets.VirtualWidget)) {
                        if (widthBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT
                                && child.matchDefaultWidth == 0
                                && heightBehavior != widgets.Widget.Behavior.MATCH_CONSTRAINT
                                && !child.isInHorizontalChain()) {
                            skip = true;
                        }
                        if (heightBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT
                                && child.matchDefaultHeight == 0
                                && widthBehavior != widgets.Widget.Behavior.MATCH_CONSTRAINT
                                && !child.isInHorizontalChain()) {
                            skip = true;
                        }
                        if ((widthBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT
                                || heightBehavior == widgets.Widget.Behavior.MATCH_CONSTRAINT)
                                && child.dimensionRatio > 0f) {
                            skip = true;
                        }
                    }
                    if (!skip) {
                        // Pass 0 is the first round, and its results feed the first layout below.
                        measureWidget(measurer, child, 0);
                    }
                }
                // Called once per measure, only when the container has children.
                measurer.onBegin();
            }
            // Also invalidates the dependency graph.
            collectMatchWidgets(layout);
            int matchCount = matchWidgets.size();
            if (childCount > 0) {
                // First layout, using the size read on entry to measure.
                layoutWithSize(layout, 0, width, height);
            }
            if (matchCount > 0) {
                int maxSizeHorizontal = 0;
                int maxSizeVertical = 0;
                boolean doConstraintsSpacingMeasurement = false;
                boolean horizontalWrapContent =
                        layout.getHorizontalBehavior() == widgets.Widget.Behavior.WRAP_CONTENT;
                boolean verticalWrapContent =
                        layout.getVerticalBehavior() == widgets.Widget.Behavior.WRAP_CONTENT;
                maxSizeHorizontal = Math.max(layout.getWidth(), this.layout.getMinWidth());
                maxSizeVertical = Math.max(layout.getHeight(), this.layout.getMinHeight());
                for (int i = 0; i < matchCount; i++) {
                    widgets.Widget child = matchWidgets.get(i);
                    // Virtual widgets are measured once with pass 1 before the loop; a size change
                    // or needsSolverPass marks that a relayout is needed.
                    if (child instanceof widgets.VirtualWidget) {
                        int width_bs = child.getWidth();
                        int height_bs = child.getHeight();
                        boolean preMeasure =
                                measureWidget(callback, child, 1) | doConstraintsSpacingMeasurement;
                        int measuredWidth = child.getWidth();
                        int measuredHeight = child.getHeight();
                        if (measuredWidth != width_bs) {
                            child.setWidth(measuredWidth);
                            if (horizontalWrapContent && child.getRight() > maxSizeHorizontal) {
                                maxSizeHorizontal = Math.max(
                                        maxSizeHorizontal, child.getRight() + child.getAnchor(widgets.Anchor.Side.RIGHT).getMargin());
                            }
                            preMeasure = true;
                        }
                        if (measuredHeight != height_bs) {
                            child.setHeight(measuredHeight);
                            if (verticalWrapContent && child.getBottom() > maxSizeVertical) {
                                maxSizeVertical = Math.max(
                                        maxSizeVertical, child.getBottom() + child.getAnchor(widgets.Anchor.Side.BOTTOM).getMargin());
                            }
                            preMeasure = true;
                        }
                        if (((widgets.VirtualWidget) child).needsSolverPass()) {
                            preMeasure = true;
                        }
                        doConstraintsSpacingMeasurement = preMeasure;
                    }
                }
                // Up to two rounds, passing 1 then 2 to the callback. A round that changes no size
                // or baseline ends the loop; otherwise the container is laid out again with pass 1
                // or 2. For example, a child going from width 100 to 120 in round 0 triggers a
                // layout with pass 1 and a second round with pass 2.
                for (int measurePass = 0; measurePass < 2; measurePass++) {
                    for (int i = 0; i < matchCount; i++) {
                        widgets.Widget child = matchWidgets.get(i);
                        if ((!(child instanceof widgets.HelperWidget) || child instanceof widgets.VirtualWidget)
                                && !(child instanceof widgets.GuideWidget)
                                && child.getVisibility() != 8) {
                            // Children whose two runs the direct pass resolved are left alone, and
                            // virtual widgets were handled above.
                            if (measureWithGuidelines && child.horizontalRun.dimension.resolved && child.verticalRun.dimension.resolved) {
                                continue;
                            }
                            if (child instanceof widgets.VirtualWidget) {
                                continue;
                            }
                            int width_bs = child.getWidth();
                            int height_bs = child.getHeight();
                            // Holds the baseline distance before measuring; a change on a child
                            // that has a baseline also forces relayout.
                            int orientation = child.getBaselineDistance();
                            int pass = measurePass == 1 ? 2 : 1;
                            boolean preMeasure =
                                    measureWidget(callback, child, pass)
                                            | doConstraintsSpacingMeasurement;
                            int measuredWidth = child.getWidth();
                            int measuredHeight = child.getHeight();
                            if (measuredWidth != width_bs) {
                                child.setWidth(measuredWidth);
                                if (horizontalWrapContent
                                        && child.getRight() > maxSizeHorizontal) {
                                    maxSizeHorizontal = Math.max(
                                            maxSizeHorizontal, child.getRight() + child.getAnchor(widgets.Anchor.Side.RIGHT).getMargin());
                                }
                                preMeasure = true;
                            }
                            if (measuredHeight != height_bs) {
                                child.setHeight(measuredHeight);
                                if (verticalWrapContent
                                        && child.getBottom() > maxSizeVertical) {
                                    maxSizeVertical = Math.max(
                                            maxSizeVertical, child.getBottom() + child.getAnchor(widgets.Anchor.Side.BOTTOM).getMargin());
                                }
                                preMeasure = true;
                            }
                            doConstraintsSpacingMeasurement = preMeasure | (child.hasBaseline() && orientation != child.getBaselineDistance());
                        }
                    }
                    if (!doConstraintsSpacingMeasurement) {
                        break;
                    } else {
                        doConstraintsSpacingMeasurement = false;
                        layoutWithSize(layout, measurePass + 1, width, height);
                    }
                }
            }
            layout.setOptimizationLevel(prefs);
        }
        return 0L;
    }

    /**
     * Rebuilds matchWidgets from the container's children, keeping any child with MATCH_CONSTRAINT
     * on either axis, and invalidates the dependency graph.
     */
    public void collectMatchWidgets(widgets.WidgetContainer layout) {
        matchWidgets.clear();
        int childCount = layout.children.size();
        for (int i = 0; i < childCount; i++) {
            widgets.Widget child = layout.children.get(i);
            widgets.Widget.Behavior horizontalDimension = child.getHorizontalBehavior();
            if (horizontalDimension == widgets.Widget.Behavior.MATCH_CONSTRAINT
                    || child.getVerticalBehavior() == widgets.Widget.Behavior.MATCH_CONSTRAINT) {
                matchWidgets.add(child);
            }
        }
        layout.dependencyGraph.invalidateGraph();
    }
}
