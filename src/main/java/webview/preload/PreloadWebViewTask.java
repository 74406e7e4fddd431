/*
 * Runnable that the manager's lifecycle callbacks post to ask for one preloaded WebView. Type 0
 * comes from activity creation and 1 from destruction, and both call startPreload.
 */
package webview.preload;

public final class PreloadWebViewTask implements Runnable {
    public final int type;
    public final PreloadWebViewManager manager;

    public PreloadWebViewTask(PreloadWebViewManager preloadWebViewManager, int i) {
        this.type = i;
        this.manager = preloadWebViewManager;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.manager.startPreload();
                return;
            default:
                this.manager.startPreload();
                return;
        }
    }
}
