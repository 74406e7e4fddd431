/*
 * Grid layout manager for template lists. In work mode 0 it reports an IndexOutOfBoundsException
 * thrown during layout instead of letting it propagate, and it turns off predictive item
 * animations.
 */
package com.evtedor.app.list.template;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.util.LogUtil;

public class WrappedTemplateGridLayoutManager extends GridLayoutManager {

    public WrappedTemplateGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In work mode 0 layout index errors are reported instead of crashing
        if (EnginneringModeService.WorkModeHolder.getWorkMode() == 0) {
            // A caught exception ends that layout pass early, and the report is filed with an
            // empty extra message.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                LogUtil.reportException("WrappedTemplateGridLayoutManager onLayoutChildren", e, "");
            }
        } else {
            super.onLayoutChildren(recycler, state);
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
