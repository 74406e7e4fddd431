/*
 * Chooses the list step by mode: 0 stores the items through insertResourceDB, and any other value
 * uploads them through uploadRemoteImages. The delegate's result is returned as is.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import functional.Function2;

import java.util.List;

public final class ImageInsertMapper implements Function2 {

    public final int mode;
    public final ImageInsertDelegate delegate;

    public ImageInsertMapper(ImageInsertDelegate delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object list) {
        // list must be a List in both modes.
        switch (mode) {
            case 0:
                return delegate.insertResourceDB((List) list);
            // Every mode other than 0, including negative values, lands here.
            default:
                return delegate.uploadRemoteImages((List) list);
        }
    }
}
