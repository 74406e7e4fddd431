/*
 * Builds analytics events for the file list and forwards them to an AnalyticService. clickFile
 * picks between a file-open and a folder-open report by the bean's runtime type, and first maps
 * the caller's "from" screen name to a report source through getReportSource. The other methods
 * each put a single parameter into a fresh map and call trackEventExt with a fixed event name. No
 * state is kept between calls.
 */
package com.evtedor.app.list.util;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.facade.trackreport.EventTrackReport;
import com.evtedor.app.list.beans.DocumentBean;
import com.evtedor.app.list.beans.FolderBean;
import com.evtedor.app.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FolderTeaLog {

    private static final String TAG = "FolderTeaLog";

    /**
     * Public keys and values for callers; nothing inside this class reads them.
     */
    public static final String SORT_BY = "sort_by";
    public static final String TITLE = "title";
    public static final String LAST_MODIFIED = "last_modified";

    public static final String VIEW = "view";
    public static final String LIST = "list";
    public static final String GRID = "grid";

    /**
     * 汇报点击文件事件
     *
     * @param from       从哪里点击的文件
     */
    public static void clickFile(AnalyticService analyticService, String from, int reportPath,
                                 BaseListItemBean listItemBean) {
        // A new EventTrackReport wraps the given service on each call.
        EventTrackReport eventTrackReport = new EventTrackReport(analyticService);
        // A DocumentBean also reports its type. A FolderBean reports only the source, the path and
        // the id. Any other bean sends nothing and only logs a warning.
        if (listItemBean instanceof DocumentBean) {
            eventTrackReport.clientOpenFile(getReportSource(from), ((DocumentBean) listItemBean).getType(), reportPath,
                    listItemBean.getId());
        } else if (listItemBean instanceof FolderBean) {
            eventTrackReport.clientOpenFolder(getReportSource(from), reportPath, listItemBean.getId());
        } else {
            Log.w(TAG, "unknown  open file report");
        }
    }

    /**
     * report 点击文件夹
     */
    public static void clickFolder(AnalyticService analyticService, String from) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("from", from);
        analyticService.trackEventExt("client_folder_open", paramMap);
    }

    public static void showTemplateAd(AnalyticService analyticService, String source) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("source", source);
        analyticService.trackEventExt("client_template_show", paramMap);
    }

    /**
     * Maps the screen name to the name sent in reports, for example "search" becomes
     * "global_search" and "star" becomes "shortcut". Matching is exact and case-sensitive, and a
     * null input falls through safely because the literals are on the left of equals.
     */
    private static String getReportSource(String from) {
        if ("home".equals(from)) {
            return "home";
        } else if ("search".equals(from)) {
            return "global_search";
        } else if ("recently".equals(from)) {
            return "recent";
        } else if ("star".equals(from)) {
            return "shortcut";
        } else if ("star_all".equals(from)) {
            return "shortcut_all";
        } else if ("trash".equals(from)) {
            return "recycle_bin";
        }
        // An unknown or null "from" logs a warning and yields null, and clickFile passes that null
        // on as the source.
        Log.w(TAG, "unknown from");
        return null;
    }

    public static void logDisplayMode(AnalyticService analyticService, String key, String value) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(key, value);
        analyticService.trackEventExt("display_mode", paramMap);
    }

    public static void logSearch(AnalyticService analyticService, String location) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("location", location);
        analyticService.trackEventExt("click_search", paramMap);
    }

}
