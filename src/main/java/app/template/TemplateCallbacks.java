/*
 * Adapts one screen object to the refresh, tab-index and sort-listener callbacks by casting target
 * to the screen type each callback needs.
 */
package app.template;

import app.ui.IndexCallback;

import com.evtedor.app.list.template.widget.TemplateTipLayout;

public final class TemplateCallbacks implements IndexCallback, SortPopupWindow.SortListener, TemplateTipLayout.OnRefreshListener {
    /**
     * Typed as Object, so a wrong screen type fails only when a callback casts it.
     */
    public final Object target;

    public TemplateCallbacks(BaseTemplateFragment fragment) {
        this.target = fragment;
    }

    /**
     * The type argument is ignored.
     */
    public TemplateCallbacks(TemplateCenterFragment fragment, int type) {
        this.target = fragment;
    }

    @Override
    public void onRefresh() {
        ((BaseTemplateFragment) this.target).refreshData();
    }

    @Override
    public void notifyIndex(int index) {
        TemplateCenterFragment.selectTab((TemplateCenterFragment) this.target, index);
    }
}
