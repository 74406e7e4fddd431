// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;

public class Utils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDomainFromUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    public static String getSafeStringFromMap(String key, Map<String, String> map) {
        if (map == null || key == null) {
            return null;
        }
        return map.get(key);
    }
}
