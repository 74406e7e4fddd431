// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.monitor.detail;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps, per page, the times of its launch steps; the page last resumed is on top. */
public class PageLaunchMonitor {
    public static String currentTopUniquePageName;

    private static final Map<String, JSONObject> sCategories = new ConcurrentHashMap<>();

    public static void notifyOnResume(String page) {
        currentTopUniquePageName = page;
    }

    public static void recordTimestamp(String page, String step) {
        if (page == null || step == null) {
            return;
        }
        JSONObject category = sCategories.get(page);
        if (category == null) {
            category = new JSONObject();
            sCategories.put(page, category);
        }
        try {
            category.put(step, SystemClock.uptimeMillis());
        } catch (JSONException ignored) {
        }
    }

    public static void recordFirstFrame(String page) {
        recordTimestamp(page, "first_frame");
    }

    public static JSONObject getCategory(String page) {
        return page == null ? null : sCategories.get(page);
    }
}
