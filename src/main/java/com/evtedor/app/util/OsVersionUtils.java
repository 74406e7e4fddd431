/*
 * Reports whether the device's API level is at least Lollipop (21), Pie (28) or Q (29), so callers
 * can guard newer platform calls.
 */
package com.evtedor.app.util;

import android.os.Build;

public final class OsVersionUtils {

    private OsVersionUtils() {
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean hasQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
