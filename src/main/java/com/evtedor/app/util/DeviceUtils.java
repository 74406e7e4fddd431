/*
 * Answers questions about the device: its default user agent, whether it runs MIUI, whether it
 * should be treated as a tablet, and which system features it offers. The user agent and the MIUI
 * check are computed once and then served from static fields. Tablet detection has two separate
 * routes: isTablet asks vendor classes or a system property, while isPad and isLandscapeTablet
 * measure the screen of a given activity.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 设备工具类，主要用于设备相关操作
 */

public class DeviceUtils {

    /**
     * Empty means not yet computed; since an empty result is replaced by a fixed string, the value
     * is never left empty after the first call.
     */
    private static String userAgent = "";

    /**
     * 获取默认ua
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        String ua;
        try {
            ua = WebSettings.getDefaultUserAgent(context.getApplicationContext());
        } catch (Exception e) {
            ua = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(ua)) {
            for (int i = 0, length = ua.length(); i < length; i++) {
                char c = ua.charAt(i);
                if (c > 0x1F && c < 0x7F) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
        }
        userAgent = sb.toString();
        // Reached when neither the WebView default nor the http.agent property gave any text, so a
        // hardcoded user agent string is cached instead.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Mozilla/5.0 (Linux; Android 7.0; FRD-AL00 Build/HUAWEIFRD-AL00; wv)" +
                " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/537.36";

        }
        return userAgent;
    }

    /**
     * miuiChecked records that the lookup has run, so isMiuiDevice is meaningful only once it is
     * true.
     */
    private static boolean miuiChecked = false;
    private static boolean isMiuiDevice = false;

    public static boolean isMiui() {
        if (miuiChecked) {
            return isMiuiDevice;
        }
        try {
            // The presence of this class alone decides the answer; any exception while loading it
            // leaves the result false.
            Class.forName("miui.os.Build");
            isMiuiDevice = true;
        } catch (Exception e) {
        }
        miuiChecked = true;
        return isMiuiDevice;
    }

    /**
     * 判断设备是否为平板，OPPO系设备通过系统特性判断，其他设备读取系统属性
     */
    public static boolean isTablet(Context context) {
        if (context == null || context.getResources() == null || context.getResources()
            .getConfiguration() == null) {
            return false;
        }
        String brand = android.os.Build.BRAND;
        // For these three brands the answer comes only from the vendor feature manager reached by
        // reflection, asking first for the tablet feature and then for the fold feature; if
        // reflection fails or neither feature is reported, the result is false.
        if (brand.equalsIgnoreCase("OPPO") ||
            brand.equalsIgnoreCase("OnePlus")
            || brand.equalsIgnoreCase("realme")) {
            boolean hasFeature = false;
            try {
                Class<?> oplusFeatureConfigManager = Class.forName(
                    "com.oplus.content.OplusFeatureConfigManager");
                Method getInstance = oplusFeatureConfigManager.getMethod("getInstance");
                Object configManager = getInstance.invoke(null);
                Method hasFeatureOfOplus = oplusFeatureConfigManager.getDeclaredMethod("hasFeature",
                    String.class);
                Object flag = hasFeatureOfOplus.invoke(configManager,
                    "oplus.hardware.type.tablet");
                if (flag instanceof Boolean) {
                    hasFeature = (boolean) flag;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                     | IllegalAccessException e) {
                e.printStackTrace();
            }
            if (!hasFeature) {
                try {
                    Class<?> oplusFeatureConfigManager = Class.forName(
                        "com.oplus.content.OplusFeatureConfigManager");
                    Method getInstance = oplusFeatureConfigManager.getMethod("getInstance");
                    Object configManager = getInstance.invoke(null);
                    Method hasFeatureOfOplus = oplusFeatureConfigManager.getDeclaredMethod(
                        "hasFeature", String.class);
                    Object flag = hasFeatureOfOplus.invoke(configManager,
                        "oplus.hardware.type.fold");
                    if (flag instanceof Boolean) {
                        hasFeature = (boolean) flag;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                         | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return hasFeature;

        }
        Process process = null;
        BufferedReader bis = null;
        String str = null;
        try {
            // Other brands read the first line of the getprop output for ro.build.characteristics.
            process = Runtime.getRuntime().exec("getprop ro.build.characteristics");
            bis = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            str = bis.readLine();
        } catch (IOException e) {
            Log.e("DeviceUtils", "Unable to read sysprop ro.build.characteristics", e);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    Log.e("DeviceUtils", "Exception while closing InputStream", e);
                }
            }
        }
        // Only an exact value of "tablet" counts; a combined value such as "tablet,nosdcard", an
        // empty line or a read error all fall back to "phone", so the contains check is true only
        // in the exact case.
        String characteristics = !TextUtils.isEmpty(str) && str.equals("tablet") ? str : "phone";
        return characteristics.contains("tablet");
    }

    /**
     * 是否是横屏平板
     */
    public static boolean isLandscapeTablet(Activity activity) {
        // Landscape means the resources' display width is strictly greater than the height; the
        // tablet part is decided by isPad.
        return activity.getResources().getDisplayMetrics().widthPixels >
            activity.getResources().getDisplayMetrics().heightPixels && isPad(activity);
    }

    /**
     * 是否是平板适配
     */
    public static boolean isPad(Activity activity) {
        boolean isTablet;
        // A device is treated as a tablet only when all three hold: it is not in multi-window
        // mode, either its screen layout is at least LARGE or its diagonal is at least 7 inches,
        // and its smallest side is at least 600 dp.
        isTablet = (activity.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        boolean isMultiWindowMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            activity.isInMultiWindowMode();

        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x;
        double y;
        // From Android R the diagonal uses the current window bounds rather than the full display,
        // converting pixels to inches with the display's x and y dpi; for example 1600 by 2560
        // pixels at 320 dpi gives 5 and 8 inches, so sqrt(25 + 64) is about 9.4 inches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            x = Math.pow(bounds.width() / dm.xdpi, 2);
            y = Math.pow(bounds.height() / dm.ydpi, 2);
        } else {
            x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        }
        //屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 大于7尺寸则视为平板
        boolean isTabletSize = screenInches >= 7.0;
        // The smallest width always uses display metrics and densityDpi, not window bounds; with
        // 1600 pixels at densityDpi 320 it is 1600 / 320 * 160 = 800 dp, which passes the 600 dp
        // check.
        int smallestScreenWidth = (int) ((Math.min(dm.heightPixels, dm.widthPixels)
            / (float) activity.getResources().getConfiguration().densityDpi) * 160);
        // 最小宽度需达到600dp
        boolean isTabletSizeXLarge = smallestScreenWidth >= 600;
        return !isMultiWindowMode && (isTablet || isTabletSize) && isTabletSizeXLarge;
    }

    /** The system has a dark theme setting from Android 10 on. */
    public static boolean supportsSystemDarkMode() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }

    public static boolean hasTelevisionFeature(Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        // Either the leanback or the television feature is enough.
        return pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)
                || pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEVISION);
    }

    /** The launcher can pin shortcuts of the app. */
    public static boolean isShortcutEnabled(Context context) {
        return androidx.core.content.pm.ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    /** MIUI asks for its own permission (an app op) before the app may add shortcuts. */
    public static boolean needShortcutPermission() {
        return isMiui();
    }
}
