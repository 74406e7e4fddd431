package com.evtedor.app.editor.plugin.menu;

import android.view.View;
import android.widget.TextView;

/**
 * Type 0 shows the first line, 1 shows all, and any other value collapses; isMindMap is passed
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
        switch (type) {
            case 0:
                FontSettingPopup.onShowFirstLineClick(presenter, view, isMindMap, reporter, v);
                break;
            case 1:
                FontSettingPopup.onShowAllClick(presenter, view, isMindMap, reporter, v);
                break;
            default:
                FontSettingPopup.onCollapseClick(presenter, view, isMindMap, reporter, v);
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
