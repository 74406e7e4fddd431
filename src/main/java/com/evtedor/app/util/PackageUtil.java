package com.evtedor.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** The app's name and version, as the package manager reports them. */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static String getVersionName(Context context) {
        return ApkUtils.getAppVersionName(context);
    }

    public static long getVersionCode(Context context) {
        return ApkUtils.getAppVersionCode(context);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
