/*
 * A shared RxJava Consumer that writes each Throwable it gets to the Android error log under the
 * FolderListFragment tag.
 */
package com.evtedor.app.list.folderlist;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Consumer;

public final class FolderListErrorLogger implements Consumer<Throwable> {

    public static final FolderListErrorLogger INSTANCE = new FolderListErrorLogger();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private FolderListErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        int logLevel = LogUtil.logLevel;
        Log.e("FolderListFragment", "encryptedCheck error: ", throwable);
    }
}
