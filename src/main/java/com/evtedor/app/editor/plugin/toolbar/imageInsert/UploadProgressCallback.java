/*
 * Forwards upload progress to the delegate: mode 0 calls onTosUploadProgress and any other value
 * calls onUploadProgress. Each call passes the bound file list, the bytes written so far and the
 * total content length.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import com.evtedor.app.facade.net.ProgressRequestBody;

import java.util.List;

public final class UploadProgressCallback implements ProgressRequestBody.ProgressListener {

    public final int mode;
    public final ImageInsertDelegate delegate;
    public final List files;

    public UploadProgressCallback(ImageInsertDelegate delegate, List files, int mode) {
        this.mode = mode;
        this.delegate = delegate;
        this.files = files;
    }

    @Override
    public final void onProgress(long written, long contentLength) {
        switch (mode) {
            case 0:
                delegate.onTosUploadProgress(files, written, contentLength);
                break;
            default:
                delegate.onUploadProgress(files, written, contentLength);
                break;
        }
    }
}
