package com.evtedor.app.editor.plugin.titlebar;

import io.reactivex.functions.Consumer;

/**
 * Type 0 gets the per-user first-click key and reports the first mind-map click; type 1 gets the
 * debounced search text and runs the search.
 */
public final class TitleBarConsumer implements Consumer<String> {
    public final EditorTitleBar titleBar;
    public final int type;

    public TitleBarConsumer(EditorTitleBar titleBar, int type) {
        this.titleBar = titleBar;
        this.type = type;
    }

    @Override
    public void accept(String value) {
        // Every type other than 0 runs the search, not only type 1.
        if (type == 0) {
            EditorTitleBar.reportFirstMindClick(titleBar, value);
        } else {
            EditorTitleBar.doSearch(titleBar, value);
        }
    }
}
