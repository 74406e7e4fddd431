/*
 * A single shared Consumer2 that writes each Throwable it receives to the Android error log under
 * the BackupListActivity tag.
 */
package com.evtedor.app.list.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class BackupErrorLogger implements Consumer2<Throwable> {

    public static final BackupErrorLogger INSTANCE = new BackupErrorLogger();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private BackupErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        int logLevel = LogUtil.logLevel;
        Log.e("BackupListActivity", "encryptedCheck error: ", throwable);
    }
}
