package com.evtedor.app.editor.plugin.titlebar;

import androidx.lifecycle.Observer;

/**
 * Routes one of the editor view model's flags to the title bar: 0 search panel, 1 right-hand
 * buttons, 2 multi-select bar, 3 toolbar active state.
 */
public final class TitleBarObserver implements Observer<Boolean> {
    public final EditorTitleBar titleBar;
    public final int type;

    public TitleBarObserver(EditorTitleBar titleBar, int type) {
        this.titleBar = titleBar;
        this.type = type;
    }

    @Override
    public void onChanged(Boolean value) {
        switch (type) {
            case 0:
                EditorTitleBar.onSearchVisibilityChanged(titleBar, value);
                break;
            case 1:
                EditorTitleBar.onRightViewVisibilityChanged(titleBar, value);
                break;
            case 2:
                // A null value counts as false here. The other cases pass the value on as it is,
                // null included.
                titleBar.animateMultiplyBar(Boolean.TRUE.equals(value));
                break;
            // Every type outside 0 to 2 lands here, not only type 3.
            default:
                EditorTitleBar.onToolbarActiveChanged(titleBar, value);
        }
    }
}
