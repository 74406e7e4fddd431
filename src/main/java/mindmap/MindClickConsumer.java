package mindmap;

import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;
import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Consumer;

/**
 * Stores that the first mind-map click of the user under key has been reported.
 */
public final class MindClickConsumer implements Consumer<NetResponse> {
    private final EditorTitleBar titleBar;
    private final String key;

    public MindClickConsumer(EditorTitleBar titleBar, String key) {
        this.titleBar = titleBar;
        this.key = key;
    }

    @Override
    public void accept(NetResponse response) {
        // All the handling is in EditorTitleBar.onMindClickReported; this class only carries the
        // title bar and key that call needs.
        EditorTitleBar.onMindClickReported(titleBar, key, response);
    }
}
