package listener;

import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;
import com.evtedor.app.widgets.skin.CommonSearchReplaceViewContainer;

/**
 * Tells the title bar when the replace row of the search panel opens, for its report.
 */
public final class ReplaceShowListener implements CommonSearchReplaceViewContainer.OnShowReplaceListener {
    private final EditorTitleBar titleBar;

    public ReplaceShowListener(EditorTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onReplaceFocusChanged(boolean show) {
        // Passes both opening (true) and closing (false), so the title bar sees every change.
        EditorTitleBar.onShowReplace(titleBar, show);
    }
}
