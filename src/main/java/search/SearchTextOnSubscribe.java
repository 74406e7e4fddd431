package search;

import android.widget.EditText;

import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Source of the search field's text: each subscription watches the field and emits its text
 * after every edit.
 */
public final class SearchTextOnSubscribe implements FlowableOnSubscribe<String> {
    private final EditorTitleBar titleBar;
    private final EditText searchText;

    public SearchTextOnSubscribe(EditorTitleBar titleBar, EditText searchText) {
        this.titleBar = titleBar;
        this.searchText = searchText;
    }

    @Override
    public void subscribe(FlowableEmitter<String> emitter) {
        // The watcher is attached on every subscribe, so each subscriber adds its own watcher to
        // the same field; the work itself is in EditorTitleBar.bindSearchTextWatcher.
        EditorTitleBar.bindSearchTextWatcher(titleBar, searchText, emitter);
    }
}
