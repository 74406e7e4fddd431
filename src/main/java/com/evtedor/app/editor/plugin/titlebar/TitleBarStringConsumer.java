/*
 * Routes string values from RxJava into EditorTitleBar, picked by the index fixed at construction,
 * so one class serves two subscriptions.
 */
package com.evtedor.app.editor.plugin.titlebar;

public final class TitleBarStringConsumer implements io.reactivex.functions.Consumer {

    public final int index;
    public final EditorTitleBar titleBar;

    public TitleBarStringConsumer(EditorTitleBar titleBar, int index) {
        this.index = index;
        this.titleBar = titleBar;
    }

    @Override
    public final void accept(Object value) {
        // Index 0 forwards the text to onSearchTextChanged and any other index runs performSearch;
        // a non-String value throws ClassCastException.
        switch (index) {
            case 0:
                EditorTitleBar.onSearchTextChanged(titleBar, (String) value);
                break;
            default:
                EditorTitleBar.performSearch(titleBar, (String) value);
        }

    }
}
