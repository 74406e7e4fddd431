package bridge;

import android.webkit.ValueCallback;

import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;

/**
 * Receives the page's searchWithResult reply (a JSON list of matches) for the title bar.
 */
public final class SearchResultCallback implements ValueCallback<String> {
    private final EditorTitleBar titleBar;

    public SearchResultCallback(EditorTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onReceiveValue(String value) {
        // The reply is passed on unchanged, together with the title bar it belongs to.
        EditorTitleBar.onSearchResult(titleBar, value);
    }
}
