/*
 * Shared RxJava error consumer for copying an import file; it logs the received Throwable at error
 * level with its stack trace and holds no state.
 */
package com.evtedor.app.main.fileimport;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class FileImportErrorListener implements Consumer {
    public static final FileImportErrorListener INSTANCE;

    @Override
    public final void accept(Object t) {
        int i = LogUtil.noErrorCode;
        // The cast assumes every error is a Throwable, as RxJava error callbacks deliver.
        Log.e("FileImportHandler", "copy import file error", (Throwable) t);
    }

    private FileImportErrorListener() {
    }

    static {
        INSTANCE = new FileImportErrorListener();
    }
}
