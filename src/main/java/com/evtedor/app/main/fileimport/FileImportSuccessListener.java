/*
 * Shared RxJava success consumer for the upload; it ignores the emitted value, writes one info log
 * and holds no state.
 */
package com.evtedor.app.main.fileimport;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class FileImportSuccessListener implements Consumer {
    public static final FileImportSuccessListener INSTANCE;

    @Override
    public final void accept(Object it) {
        int i = LogUtil.noErrorCode;
        Log.i("FileImportHandler", "upload file success");
    }

    private FileImportSuccessListener() {
    }

    static {
        INSTANCE =  new FileImportSuccessListener();
    }
}
