// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.monitor;

import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the category of the page on top to a monitor log. */
public class CategoryUtil {

    public static JSONObject addCategoryToExtraLog(JSONObject extraLog) {
        JSONObject log = extraLog == null ? new JSONObject() : extraLog;
        JSONObject category = PageLaunchMonitor.getCategory(PageLaunchMonitor.currentTopUniquePageName);
        if (category != null) {
            try {
                log.put("category", category);
            } catch (JSONException ignored) {
            }
        }
        return log;
    }
}
