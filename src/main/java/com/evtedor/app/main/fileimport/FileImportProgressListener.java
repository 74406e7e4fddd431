/*
 * Progress-dialog listener for one import that only logs a retry, while cancel also disposes
 * everything registered in the handler's disposables.
 */
package com.evtedor.app.main.fileimport;

import android.util.Log;

import com.evtedor.app.util.LogUtil;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;

public final class FileImportProgressListener implements ProgressDialogFragment.ProgressDialogListener {
    final FileImportHandler handler;

    FileImportProgressListener(FileImportHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        int i = LogUtil.noErrorCode;
        Log.i("FileImportHandler", "retry()");
    }

    @Override
    public void cancel() {
        int i = LogUtil.noErrorCode;
        Log.i("FileImportHandler", "cancel()");
        // Disposing here is what actually stops the running import work; without it the dialog
        // would close while the work continues.
        this.handler.getDisposables().dispose();
    }
}
