/*
 * Exits the viewer after a dismissing drag by casting the page's drag listener to ManagerCallback
 * and calling exitViewer on its manager.
 */
package com.evtedor.app.editor.plugin.imageviewer;

public final class ResetRunnable implements Runnable {
    public final ImageViewerPlugin.DragCallback callback;

    public ResetRunnable(ImageViewerPlugin.DragCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((ManagerCallback) callback.plugin.dragListener).manager.exitViewer();
    }
}
