/*
 * Click listener for the three collapse and expand options of FontSettingPopup.
 */
package com.evtedor.app.editor.plugin.menu;

import android.view.View;
import android.widget.TextView;

/**
 * Type 0 shows the first line, 1 shows all, and any other value hides all; isMindMap is passed
 * through to the handler.
 */
public final class ToggleItemClickListener implements View.OnClickListener {

    public final int type;
    public final FontSettingPopup presenter;
    public final TextView view;
    public final boolean isMindMap;
    public final MenuReporter reporter;

    @Override
    public final void onClick(View v) {
        // The same TextView, mode flag and reporter go to each handler; only the handler differs.
        switch (type) {
            case 0:
                presenter.onCollapseClick(view, isMindMap, reporter);
                break;
            case 1:
                presenter.onShowAllClick(view, isMindMap, reporter);
                break;
            default:
                presenter.onHideAllClick(view, isMindMap, reporter);
                break;
        }
    }

    public ToggleItemClickListener(FontSettingPopup presenter, TextView view, boolean isMindMap, MenuReporter reporter, int type) {
        this.type = type;
        this.presenter = presenter;
        this.view = view;
        this.isMindMap = isMindMap;
        this.reporter = reporter;
    }
}
