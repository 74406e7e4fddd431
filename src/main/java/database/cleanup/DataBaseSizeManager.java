/*
 * Keeps the file-detail Realm database below a size threshold read from cloud config by deleting
 * the collaborative edit rows of old documents. checkConditional decides whether cleanup is due
 * and starts a Single chain of CleanupStepFunction steps. collectFileIds picks the stale ids and
 * sets deleteLevel, and trimFileDetails limits deletion so that remain_count files survive and
 * reports the outcome. The triggered, cancelled and deleteLevel fields are shared by these calls
 * and the chain.
 */
package database.cleanup;

import android.util.Log;

import com.evtedor.app.database.filedetail.model.CollaborativeEdit;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.database.DataBaseManage;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.database.DataBaseConfigDesc;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DataBaseSizeManager {
    private StatisticsService eventReporter;
    private DataBaseConfigDesc.DataBaseConfigBean config;
    private boolean triggered = false;
    /**
     * Starts true and becomes false only when a cleanup is triggered; reset sets it back, so a
     * pending delete transaction skips its work.
     */
    private boolean cancelled = true;
    private Disposable disposable;
    private String deleteLevel = "";
    private AppCloudConfigService appCloudConfigService;
    private boolean hasReported = false;

    public DataBaseSizeManager(StatisticsService eventReporter, AppCloudConfigService appCloudConfigService) {
        this.eventReporter = eventReporter;
        this.appCloudConfigService = appCloudConfigService;
    }

    /**
     * Loads the config on first use and caches it; every method reading config fields calls this
     * first.
     */
    private void ensureConfig() {
        if (config == null) {
            config = appCloudConfigService.getConfig(new DataBaseConfigDesc());
        }
    }

    /**
     * Selects documents with no pending meta or data changes, whose deleted field is not 4 and
     * whose given time field is older than past_day days, newest first. The long cast stops the
     * product from overflowing: as an int, 25 days would give 2,160,000,000, which is above
     * Integer.MAX_VALUE.
     */
    private RealmResults<Document> queryFileDetails(Realm db, String type) {
        RealmQuery query = db.where(Document.class);
        query.equalTo("metaChanged", false);
        query.and(); query.equalTo("dataChanged", false); query.and(); query.notEqualTo("deleted", 4L); query.and();
        query.lessThan(type, System.currentTimeMillis() - ((long) this.pastDays() * 86400000));
        return query.findAll().sort(type, Sort.DESCENDING);
    }

    private int pastDays() {
        ensureConfig();
        return config.past_day;
    }

    /**
     * Sends one client_dev_clear_doc_end event with the counts and database sizes; nothing is sent
     * when no reporter was given.
     */
    private void reportClearEvent(int removeNum, String level, long keepDays, int totalNum, String reason, int keepNum) {
        if (eventReporter != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("delete_file_count", removeNum);
            params.put("delete_level", level);
            params.put("past_day", keepDays);
            params.put("current_file_count", totalNum);
            params.put("total_size", DataBaseManage.getFileDetailTotalSize());
            params.put("used_size", DataBaseManage.getFileDetailUsedSize());
            params.put("delete_type", reason);
            params.put("remaind_count", keepNum);
            eventReporter.trackPage("client_dev_clear_doc_end", params);
        }
    }

    /**
     * Counts the distinct files that have collaborative rows and deletes the rows of stale ids
     * while keeping at least remain_count files, returning whether a deletion transaction ran.
     * fileIds must be newest first, as collectFileIds returns them, because the newest stale files
     * are the ones kept.
     */
    public static Boolean trimFileDetails(DataBaseSizeManager manager, List<String> fileIds, Realm db) {
        long start = System.currentTimeMillis();
        RealmQuery query = db.where(CollaborativeEdit.class);
        query.distinct("fileId");
        int total = query.findAll().size();
        manager.ensureConfig();
        int keep = manager.config.remain_count;
        if (total <= keep) {
            manager.reportClearEvent(0, manager.deleteLevel, manager.pastDays(), total, "less_remainder", keep);
            return Boolean.FALSE;
        }

        RealmQuery recentQuery = db.where(CollaborativeEdit.class);
        recentQuery = recentQuery.in("fileId", fileIds.toArray(new String[0]));
        recentQuery.distinct("fileId");
        RealmResults<CollaborativeEdit> recentFiles = recentQuery.findAll();
        if (recentFiles.size() == 0) {
            manager.reportClearEvent(0, manager.deleteLevel, manager.pastDays(), total, "no_past", keep);
            return Boolean.FALSE;
        }

        // Files outside the stale list survive anyway, so only the gap between them and keep has
        // to be filled from stale files.
        int leftovers = total - recentFiles.size();
        List<String> toDelete = fileIds;
        if (leftovers < keep) {
            // keep the newest listed entries until the remain count is reached, delete the rest
            int needKeep = keep - leftovers;
            Set<String> recent = new HashSet<>();
            Iterator<CollaborativeEdit> iterator = recentFiles.iterator();
            while (iterator.hasNext()) {
                recent.add(iterator.next().getFileId());
            }
            // Counts only ids that have rows and stops at the one that fills the quota; needKeep
            // is below the number of such ids, so the break always happens. Example: total 10,
            // keep 5, six stale ids with rows gives leftovers 4 and needKeep 1, so i stops at 0
            // and the other five are deleted, leaving 5.
            int i = 0;
            while (i < fileIds.size()) {
                if (recent.contains(fileIds.get(i)) && --needKeep == 0) {
                    break;
                }
                i++;
            }
            toDelete = fileIds.subList(i + 1, fileIds.size());
            manager.reportClearEvent(total - keep, manager.deleteLevel, manager.pastDays(), total, "only_save_remainder", keep);
        } else {
            manager.reportClearEvent(recentFiles.size(), manager.deleteLevel, manager.pastDays(), total, "delete_all_past", keep);
        }

        db.executeTransaction(new FileDetailTransaction(manager, toDelete, 1));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1500) {
            String warning = "deleteFileDetailOut  cost long time " + cost + " > 1.5s";
            Log.w("DataBaseSizeControlManage", warning);
        }
        return Boolean.TRUE;
    }

    /**
     * Deletes every CollaborativeEdit row whose fileId is listed, inside the caller's transaction,
     * unless reset ran after the trigger.
     */
    public static void deleteFileDetailsInTransaction(DataBaseSizeManager manager, List<String> fileIds, Realm db) {
        if (manager.cancelled) {
            Log.d("DataBaseSizeControlManage", "delete file detail has cancel");
        } else {
            RealmQuery query = db.where(CollaborativeEdit.class);
            query.and();
            query.in("fileId", fileIds.toArray(new String[0])).findAll().deleteAllFromRealm();
        }
    }

    /**
     * Prefers documents that are stale by view time and sets level "view". Only when there are
     * none does it fall back to update time with level "edit"; otherwise it returns an empty list
     * with the level cleared.
     */
    public static List<String> collectFileIds(DataBaseSizeManager manager, Realm db) {
        Log.d("DataBaseSizeControlManage", "fileDetailDataBaseSizeControl 3 " + Thread.currentThread());

        RealmResults<Document> viewHistory = manager.queryFileDetails(db, "showTime");
        manager.deleteLevel = "";
        if (!viewHistory.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Document doc : viewHistory) {
                ids.add(doc.getId());
            }
            manager.deleteLevel = "view";
            return ids;
        }

        RealmResults<Document> editHistory = manager.queryFileDetails(db, "updateTime");
        if (!editHistory.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Document doc : editHistory) {
                ids.add(doc.getId());
            }
            manager.deleteLevel = "edit";
            return ids;
        }

        return new ArrayList<>();
    }

    /**
     * Starts cleanup only when open_clear is set, the size reaches the threshold and no run is
     * already triggered; otherwise the chain just carries FALSE to the success log.
     */
    public void checkConditional() {
        ensureConfig();
        String info = "checkConditional:" + this.config;
        Log.d("DataBaseSizeControlManage", info);

        Single<Boolean> conditionSingle;
        if (this.config.open_clear) {
            long dbSize = DataBaseManage.getFileDetailTotalSize();
            ensureConfig();
            // threshold counts units of 1,048,576 bytes: a threshold of 200 means 209,715,200
            // bytes.
            if (dbSize >= this.config.threshold * 1048576 && !this.triggered) {
                this.triggered = true;
                cancelled = false;
                if (eventReporter != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("db_disk_size", DataBaseManage.getFileDetailTotalSize());
                    eventReporter.trackPage("client_dev_clear_doc_trigger", params);
                }
                Log.i("DataBaseSizeControlManage", " checkConditional is true");
                conditionSingle = Single.just(Boolean.TRUE);
            } else {
                conditionSingle = Single.just(Boolean.FALSE);
            }
        } else {
            conditionSingle = Single.just(Boolean.FALSE);
        }

        disposable = conditionSingle
                .flatMap(new CleanupStepFunction(this, 0))
                .flatMap(new CleanupStepFunction(this, 1))
                .flatMap(new CleanupStepFunction(this, 2))
                .subscribe(ControlSuccessConsumer.INSTANCE, ControlErrorConsumer.INSTANCE);
    }

    /**
     * Re-arms the trigger, marks any deletion still in flight as cancelled and disposes the
     * running chain.
     */
    public void reset() {
        triggered = false;
        cancelled = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Reports disk usage once per instance; hasReported is set only after a send, so with no
     * reporter later calls try again.
     */
    public void reportDbDiskInfo() {
        if (hasReported) {
            return;
        }

        if (eventReporter != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("db_disk_size", DataBaseManage.getFileDetailTotalSize());
            params.put("used_size", DataBaseManage.getFileDetailUsedSize());
            eventReporter.trackPage("client_dev_detail_db_disk_info", params);
            hasReported = true;
        }
    }
}
