// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

/** Process-wide switches and the app facts the bridge hands to Dart. */
public class VesselEnvironment {
    public static boolean enableDelayPreCreateEngine;
    public static boolean isOneOneTwoVersion;

    private static final Map<String, Object> sCommonAppInfo = new HashMap<>();

    public static Map<String, Object> getCommonAppInfo() {
        return sCommonAppInfo;
    }

    public static void setCommonAppInfo(Map<String, Object> info) {
        sCommonAppInfo.clear();
        if (info != null) {
            sCommonAppInfo.putAll(info);
        }
    }

    public static boolean isApkDebuggable() {
        Context context = VesselManager.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
