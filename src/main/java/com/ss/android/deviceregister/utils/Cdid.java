/*
 * Gives a random UUID string as the cdid, kept in private preferences so it survives restarts.
 */
package com.ss.android.deviceregister.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 保存cdid到本地SharePreference中
 */
public final class Cdid {
    private static final AtomicBoolean sInited = new AtomicBoolean(false);
    private static String cdid = "";

    public static synchronized String get(Context context) {
        // Only the first call per process reads storage; later calls return the cached field, so a
        // value cleared in preferences takes effect only in a new process.
        if (sInited.compareAndSet(false, true)) {
            SharedPreferences preferences = context.getSharedPreferences("com.ss.android.deviceregister.utils.Cdid", Context.MODE_PRIVATE);
            cdid = preferences.getString("cdid", "");
            // A missing or empty stored value is replaced with a new UUID and saved.
            if (TextUtils.isEmpty(cdid)) {
                cdid = UUID.randomUUID().toString();
                preferences.edit().putString("cdid", cdid).apply();
            }
        }
        return cdid;
    }
}
