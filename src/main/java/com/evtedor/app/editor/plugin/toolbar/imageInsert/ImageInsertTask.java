/*
 * Cancel action for an upload that uses the same mode values as the other callbacks here: 0 calls
 * onTosUploadCancel and any other value calls onUploadCancel. The file list it was built with is
 * passed along.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import functional.Action;

import java.util.List;

public final class ImageInsertTask implements Action {

    public final int mode;
    public final ImageInsertDelegate delegate;
    public final List files;

    public ImageInsertTask(ImageInsertDelegate delegate, List files, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.files = files;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                delegate.onTosUploadCancel(files);
                break;
            default:
                delegate.onUploadCancel(files);
                break;
        }
    }
}
