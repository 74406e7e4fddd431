package app.editor.refresh;

import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.editor.rn.notify.RefreshDocParam;

/**
 * The RN "refreshDoc" notice: the document's content changed elsewhere, so the open editor page
 * reloads it.
 */
public class RefreshDocNotify extends RNBridgeService.RNNotifyHandler<RefreshDocParam> {

    /**
     * Called for each notice, so it must not be null.
     */
    private final RefreshDocListener listener;

    public RefreshDocNotify(RefreshDocListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(RefreshDocParam param) {
        // The param is ignored: every refreshDoc notice triggers the reload.
        listener.onRefreshDoc();
    }

    public interface RefreshDocListener {
        void onRefreshDoc();
    }
}
