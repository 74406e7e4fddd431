/*
 * Consumer for the image viewer's save outcome; the type code chosen at construction picks the
 * success handler or the error handler.
 */
package com.evtedor.app.editor.plugin.imageviewer;

import functional.Consumer;

public final class ManagerResultListener implements Consumer<Object> {

    public final int type;
    public final ImageViewerManager manager;

    public ManagerResultListener(ImageViewerManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 casts the value to Boolean and any other type casts it to Throwable, so a value
        // of the wrong class for its type throws ClassCastException.
        switch (type) {
            case 0:
                ImageViewerManager.onSaveResult(manager, (Boolean) obj);
                break;
            default:
                ImageViewerManager.onSaveError(manager, (Throwable) obj);
                break;
        }
    }
}
