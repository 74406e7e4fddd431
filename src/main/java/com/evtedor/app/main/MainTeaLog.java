/*
 * Reports analytics events from the main screen: bottom tab switches, the create-new action and
 * the number of local folders and documents. Each method builds a parameter map and passes it to
 * trackEventExt. The document count is read from the database in a single that is subscribed here,
 * and the returned Disposable lets the caller cancel it.
 */
package com.evtedor.app.main;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.database.filemeta.model.Folder;
import com.evtedor.app.util.Log;

import io.reactivex.disposables.Disposable;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

class MainTeaLog {

    private static final String TAG  = "MainTeaLog";
    private static final String HOME      = "home";
    private static final String SHORTCUTS = "shortcuts";
    private static final String MORE      = "more";

    /**
     * 根据主页的Item index来上报底部Tab切换事件
     */
    public static void reportMainTab(AnalyticService teaLogService, int pos) {
        Map<String, Object> paramMap = new HashMap<>();
        // Index 0, 1 and 2 map to home, shortcuts and more. Any other index still sends tab_show,
        // but with an empty map.
        if (pos == 0) {
            paramMap.put("tab_page", HOME);
        } else if (pos == 1) {
            paramMap.put("tab_page", SHORTCUTS);
        } else if (pos == 2) {
            paramMap.put("tab_page", MORE);
            // The "more" tab also sends a page-view event, and it goes out before tab_show.
            teaLogService.trackEventExt("client_my_page_view", new HashMap<>());
        }
        teaLogService.trackEventExt("tab_show", paramMap);
    }

    public static void reportClientClickCreateNew(AnalyticService analyticService) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("action", "new");
        analyticService.trackEventExt("client_click_create_new", paramMap);
    }

    public static void reportFg(AnalyticService analyticService, AppCloudConfigService appCloudConfigService) {

    }

    /**
     * 上报当前设备文件夹和文档的数量
     */
    public static Disposable reportDocumentInfo(AnalyticService analyticService) {
        // The query and the event both run inside the lambda. The true it returns only gives the
        // single a value, and the success callback ignores it.
        return DataBaseManage.createSingle(realm -> {
            RealmResults<Folder> folderRealmResults = realm.where(Folder.class).findAll();
            RealmResults<Document> documentRealmResults = realm.where(Document.class).findAll();
            Map<String, Object> paramMap = new HashMap<>();
            // A null result leaves its key out of the map instead of reporting zero.
            if (folderRealmResults != null) {
                paramMap.put("folder_count", folderRealmResults.size());
            }
            if (documentRealmResults != null) {
                paramMap.put("document_count", documentRealmResults.size());
            }
            analyticService.trackEventExt("dev_local_document_info", paramMap);
            return true;
        }).map(optional -> optional.getValue()).subscribe(result -> {

        }, e -> {
            // Failures are only logged, so a database error never reaches the caller.
            Log.e(TAG, e);
        });
    }


}
