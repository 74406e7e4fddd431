/*
 * Helpers that send main tab statistics: a one-off report of local folder and document counts, and
 * a tab_show page track for a given tab index.
 */
package app.main;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.database.filemeta.model.Folder;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class TabStatsHelper {

    /**
     * Counts the stored folders and documents on the database thread and reports both under
     * dev_local_document_info; errors are only logged.
     */
    public static Disposable createSubscription(StatisticsService statistics) {
        Disposable subscription = DataBaseManage.createSingle(realm -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            // Each count loads every matching record and takes the size; with 3 folders and 10
            // documents, the report holds folder_count=3 and document_count=10.
            hashMap.put("folder_count", realm.where(Folder.class).findAll().size());
            hashMap.put("document_count", realm.where(Document.class).findAll().size());
            statistics.report("dev_local_document_info", hashMap);
            return Boolean.TRUE;
        })
                .map(DataBaseManage.Optional::getValue)
                .subscribe(NoOpBooleanConsumer.INSTANCE, TeaLogErrorLogger.INSTANCE);
        // Returned so the caller can dispose the pending query.
        return subscription;
    }

    public static void reportTabShow(com.evtedor.app.contract.StatisticsService statistics, int oldIndex) {
        HashMap params = new HashMap<>();
        // Index 0, 1 and 2 map to home, shortcuts and more, and index 2 also tracks
        // client_my_page_view. Any other index still sends tab_show, with empty params.
        if (oldIndex == 0) {
            params.put("tab_page", "home");
        } else if (oldIndex == 1) {
            params.put("tab_page", "shortcuts");
        } else if (oldIndex == 2) {
            params.put("tab_page", "more");
            statistics.trackPage("client_my_page_view", new HashMap<>());
        }
        statistics.trackPage("tab_show", params);
    }
}
