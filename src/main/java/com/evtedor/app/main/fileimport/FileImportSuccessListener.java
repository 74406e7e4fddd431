package com.evtedor.app.main.fileimport;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

/**
 * Stateless singleton that only logs a successful upload; the emitted value is ignored.
 */
public final class FileImportSuccessListener implements Consumer2 {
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
