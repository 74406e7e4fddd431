package com.evtedor.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The system has a dark theme setting from Android 10 on. */
    public static boolean supportsSystemDarkMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean hasTelevisionFeature(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
    }
}
