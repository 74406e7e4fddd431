/*
 * Carries a HeatMapDialogFragment for VerticalDragLinearLayout, which casts each registered slide
 * listener back to this type to reach its target.
 */
package com.evtedor.setting.heat;

import app.heatmap.HeatMapDialogFragment;

public final class HeatSlideListener implements VerticalDragLinearLayout.SlideUpEventListener, VerticalDragLinearLayout.SlideDismissEventListener, VerticalDragLinearLayout.SlideDownEventListener {
    public final HeatMapDialogFragment target;

    public HeatSlideListener(HeatMapDialogFragment target, int listenerType) {
        this.target = target;
    }
}
