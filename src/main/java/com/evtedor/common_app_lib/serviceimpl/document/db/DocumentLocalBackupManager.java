/*
 * Stores timestamped backups of document content for each document and user in a Room database,
 * keeping only a few per day and pruning older days. Public calls return Singles whose work goes
 * through a scheduler that runs tasks on one handler thread. insertBackup reads the document's
 * existing backups. recordBackupByDay then either reuses a recent record or makes a new one,
 * pruning old ones, and saveBackupRecord stores the result, moving very large content into a file
 * named documentId-createTime. refreshBackups runs a cleanup driven by cloud config, triggered by
 * database size and evaluated at most once per manager, while an account event closes the database
 * so it reopens for the next user.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import bj.Scheduler;
import bj.Single;
import bj.SingleSource;

import app.document.backup.DocumentLocalBackupDetail;
import app.document.backup.DocumentLocalBackupModel;

import backupdao.DocumentLocalBackupDao;

import ioutil.IoUtils;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.util.LogUtil;
import com.evtedor.common_app_lib.serviceimpl.document.BackUpConfigDesc;

import kj.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps per-document local backups in a Room database opened lazily under the signed-in user's
 * data directory, with all database work run on one dedicated handler thread.
 */
public class DocumentLocalBackupManager {

    private final AccountService           accountService;
    private final StatisticsService        tracker;
    private final AppCloudConfigService    cloudConfigService;
    private final Scheduler                scheduler;
    private final Context                  context;
    /**
     * Null until getBackupDao opens it and again after closeDatabase, which is what makes the next
     * DAO call reopen it at the current user's path.
     */
    private       DocumentLocalBackupDatabase database;

    public DocumentLocalBackupManager(AccountService accountService, StatisticsService tracker, AppCloudConfigService cloudConfigService, Context context) {
        this.accountService = accountService;
        this.tracker = tracker;
        this.cloudConfigService = cloudConfigService;
        this.context = context;
        // The observer stays registered for the manager's lifetime; onAccountStateChanged ignores
        // every event code other than 1.
        accountService.addLoginStatusObserver((account, event) -> onAccountStateChanged(this, account, event));

        HandlerThread handlerThread = new HandlerThread("DocumentLocalBackupDatabaseManage");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // 所有数据库操作都投递到这个单独的 HandlerThread 上执行
        scheduler = Schedulers.from(runnable -> {
            // Running inline when already on the handler thread lets work scheduled from inside a
            // database task go ahead at once instead of queueing behind it; from any other thread
            // the task is posted and runs in posting order.
            if (Thread.currentThread() == handlerThread) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        });
    }


    //
    //account change logic
    //
    public static void onAccountStateChanged(DocumentLocalBackupManager manager, AccountService.Account account, int event) {
        // Event 1 closes the database on its own thread; the next DAO call reopens it under the
        // data directory of the current user.
        if (event == 1) {
            manager.scheduler.scheduleDirect(() -> closeDatabase(manager));
        }
    }

    /**
     * Nulling the field after close is what makes getBackupDao build a fresh database on its next
     * call, at whatever path the current user's directory then gives.
     */
    public static void closeDatabase(DocumentLocalBackupManager manager) {
        if (manager.database != null) {
            Log.i("DocumentLocalBackupDatabaseManage", "db closeDataBase ");
            manager.database.close();
            manager.database = null;
        }
    }

    //
    //1.查询备份内容是否已经存在,如果存在会查出来放在查询结果中传递给下一步
    //2.对比documentId和createTime,不存在则在数据库中创建一份记录
    //3.判断备份内容的大小,若不小于1M,保存在文件中
    public Single<Boolean> insertBackup(DocumentLocalBackupDetail newBackup) {
        // The lookup is deferred so the DAO is fetched, and the database possibly opened, only at
        // subscription rather than when insertBackup is called; the Single emits true once the
        // record is stored and fails if writing the large-content file throws.
        return Single.defer(() -> getBackupDao().findByDocumentId(newBackup.getDocumentId()))
                .map(oldBackups -> recordBackupByDay(this, newBackup, oldBackups))
                .map(backup -> saveBackupRecord(this, backup))
                .o(scheduler);
    }

    public Single<DocumentLocalBackupDetail> getBackupByTime(String documentId, long createTime) {
        // Emits a detail built from the stored model matching both the document id and the exact
        // backup create time.
        return Single.defer(() -> getBackupDao().findDetailByDocumentIdAndBackupCreateTime(documentId, createTime)).map(model -> new DocumentLocalBackupDetail(model)).o(scheduler);
    }

    public Single<Boolean> deleteBackupsByIds(ArrayList<String> documentIds) {
        // Whatever the DAO returns is replaced with true, so callers only learn that the delete
        // finished.
        return Single.defer(() -> getBackupDao().deleteByDocumentIds(documentIds)).map(result -> true).o(scheduler);
    }

    public Single<Boolean> deleteDocumentBackups(String documentId) {
        return Single.defer(() -> getBackupDao().deleteByDocumentId(documentId)).map(result -> true).o(scheduler);
    }

    public Single<List<DocumentLocalBackupModel>> queryBackupsByDocument(String documentId) {
        // Models come back exactly as the DAO lists them, so any ordering comes from the DAO
        // query.
        return Single.defer(() -> getBackupDao().findByDocumentId(documentId)).o(scheduler);
    }


    /**
     * The signed-in user's data directory (absolute, created if missing); it changes whenever the
     * user changes.
     */
    public String getBackupDirectory() {
        return accountService.getUserDataDirPath();
    }

    public Single<Boolean> refreshBackups() {
        // shouldClearBackup is evaluated at subscription; when it says no, the Single emits false
        // without touching the backups, otherwise it emits true after the filtered ones are
        // deleted.
        return Single.fromCallable(() -> shouldClearBackup(this)).flatMap(shouldClear -> queryBackups(this, shouldClear))
                .o(scheduler);
    }


    //
    // 配置和清理数据
    //

    private BackUpConfigDesc.BackUpConfigBean backUpConfig = null;

    /**
     * Fetches the config only on first use and caches it for the manager's lifetime, so later
     * cloud config changes are not seen by this instance; callers invoke it before each read of
     * backUpConfig.
     */
    private void loadConfig() {
        if (backUpConfig == null) {
            backUpConfig = cloudConfigService.getConfig(new BackUpConfigDesc());
        }
    }

    //按天来备份,同一天,间隔至少15分钟,且最晚一条记录和当前备份记录的保存间隔至少15分钟
    public static DocumentLocalBackupDetail recordBackupByDay(DocumentLocalBackupManager manager, DocumentLocalBackupDetail newBackup, List<DocumentLocalBackupModel> oldBackups) {
        // The day key for the new backup comes from the current clock, while the keys of stored
        // backups come from their lastUpdateTime; the same Calendar instance is reused for both.
        Calendar calendar = Calendar.getInstance();
        int newDateCode = manager.getDayKey(calendar);
        List<Integer> dateCodeList = new ArrayList<>();
        List<List<DocumentLocalBackupModel>> dayBackupList = new ArrayList<>();
        // Groups stored backups by day key, with dateCodeList and dayBackupList as parallel lists
        // in order of first appearance; within a day the DAO's order is kept, and that order later
        // decides which record counts as first or last.
        for (DocumentLocalBackupModel localBackup : oldBackups) {
            calendar.setTimeInMillis(localBackup.getLastUpdateTime());
            int dayKey = manager.getDayKey(calendar);

            int dateCodeIndex = dateCodeList.indexOf(dayKey);
            if (dateCodeIndex >= 0) {
                List<DocumentLocalBackupModel> dayLocalBackup = dayBackupList.get(dateCodeIndex);
                dayLocalBackup.add(localBackup);
            } else {
                dateCodeList.add(dayKey);
                List<DocumentLocalBackupModel> dayLocalBackup = new ArrayList<>();
                dayLocalBackup.add(localBackup);
                dayBackupList.add(dayLocalBackup);
            }
        }
        //看数据库中是否已经存在了newBackup相同时间段的备份
        int localDateCodeIndex = dateCodeList.indexOf(newDateCode);
        if (localDateCodeIndex >= 0) {
            List<DocumentLocalBackupModel> dayLocalBackup = dayBackupList.get(localDateCodeIndex);
            DocumentLocalBackupDetail dayNewestBackup = null;
            for (DocumentLocalBackupModel localBackup : dayLocalBackup) {
                // A stored backup is reused if it was created less than 15 minutes (900000 ms)
                // before the new update time: created at T and updated at T+10 min gives 600000
                // and reuses it, while at T+20 min nothing matches. The first match in list order
                // wins.
                long timeDifference = newBackup.getLastUpdateTime() - localBackup.getBackupCreateTime();
                //15分钟保存一次
                if (timeDifference > 0 && timeDifference < 60 * 15 * 1000) {
                    // The reused detail keeps the stored record's create time, so saveBackupRecord
                    // writes to the same documentId-createTime file name; its content fields are
                    // overwritten below.
                    dayNewestBackup = new DocumentLocalBackupDetail(localBackup);
                    break;
                }
            }
            if (dayNewestBackup == null) {
                // 最晚的备份距离现在, 超过15分钟,保存当前最新备份

                // 如果当日备份记录不少于4条, 删掉最早的一条
                if (dayLocalBackup.size() >= 4) {
                    // With four or more backups already that day, the first record in DAO order
                    // and its file are removed before the new one is added, so each new backup
                    // keeps the day's count from growing past what it was.
                    DocumentLocalBackupModel earliest = dayLocalBackup.get(0);
                    File file = manager.getBackupFile(earliest);
                    if (file.exists()) {
                        file.delete();
                    }
                    manager.getBackupDao().deleteById(earliest.getId());
                }

                dayNewestBackup = newBackup;
                // A new record's create time is its update time, which also fixes its file name.
                dayNewestBackup.setBackupCreateTime(newBackup.getLastUpdateTime());
            }


            dayNewestBackup.setDefinition(newBackup.getDefinition());
            dayNewestBackup.setDocumentName(newBackup.getDocumentName());
            dayNewestBackup.setLastUpdateTime(newBackup.getLastUpdateTime());

            return dayNewestBackup;
        } else {
            //新的一天：只保留当天最新的备份，往天最多保留5天
            List<DocumentLocalBackupModel> deleteList = new ArrayList<>();
            // On a new day, each earlier day is cut down to its last record in list order: a day
            // holding three records loses the first two.
            for (List<DocumentLocalBackupModel> localBackupLists : dayBackupList) {
                if (localBackupLists.size() > 1) {
                    for (DocumentLocalBackupModel localBackup : localBackupLists.subList(0, localBackupLists.size() - 1)) {
                        deleteList.add(localBackup);
                    }
                }
            }
            //包括当天总共保存6天的备份
            if (dayBackupList.size() > 5) {
                // With more than five earlier days, the first record of the first-seen day group
                // is also deleted; only when that group holds a single record does this remove the
                // whole day.
                DocumentLocalBackupModel oldBackup = dayBackupList.get(0).get(0);
                deleteList.add(oldBackup);
            }
            // Files go first, then the rows go in one DAO delete, all before the new backup is
            // returned for saving.
            manager.deleteBackupFiles(deleteList);

            newBackup.setBackupCreateTime(newBackup.getLastUpdateTime());
            return newBackup;
        }
    }

    public static List<DocumentLocalBackupModel> filterPastBackups(DocumentLocalBackupManager manager, List<DocumentLocalBackupModel> oldBackups) {
        List<DocumentLocalBackupModel> deleteList = new ArrayList<>();
        int fileCount = oldBackups.size();

        // 如果备份总数不超过设定, 直接返回
        manager.loadConfig();
        // Nothing is deleted while the total is within remain_count; with remain_count 10 and 8
        // backups the list comes back empty and is reported as less_remainder.
        if (fileCount <= manager.backUpConfig.remain_count) {
            manager.reportClearResult(fileCount, 0, "less_remainder", fileCount);
            return deleteList;
        }

        // 如果没有超过过期时间的, 直接返回
        long expireTime = System.currentTimeMillis();
        manager.loadConfig();
        // The cutoff is now minus past_day days in milliseconds; the 1000L literal makes the
        // product a long so large day counts do not overflow int.
        expireTime = expireTime - manager.backUpConfig.past_day * 1000L * 60 * 60 * 24;

        List<DocumentLocalBackupModel> pastBackups = new ArrayList<>();
        for (DocumentLocalBackupModel backup : oldBackups) {
            if (backup.getLastUpdateTime() < expireTime) {
                pastBackups.add(backup);
            }
        }

        if (pastBackups.size() == 0) {
            manager.reportClearResult(fileCount, deleteList.size(), "no_past", fileCount - deleteList.size());
            return deleteList;
        }

        // With remain_count 10 and 15 backups: if 8 are past the cutoff only 7 would be left, so
        // the past ones are sorted oldest first and the first 15 - 10 = 5 are deleted; if only 3
        // are past, 12 remain and all 3 go. This branch has more past backups than fileCount -
        // remain_count, so the subList end stays within the list.
        if (fileCount - pastBackups.size() < manager.backUpConfig.remain_count) {
            //剩余数量不足, 删除部分
            Collections.sort(pastBackups, (first, second) -> Long.compare(first.getLastUpdateTime(), second.getLastUpdateTime()));
            deleteList.addAll(pastBackups.subList(0, fileCount - manager.backUpConfig.remain_count));
            manager.reportClearResult(fileCount, deleteList.size(), "only_save_remainder", fileCount - deleteList.size());
        } else {
            //剩余数量足够, 全部删除
            deleteList.addAll(pastBackups);
            manager.reportClearResult(fileCount, deleteList.size(), "delete_all_past", fileCount - deleteList.size());
        }
        return deleteList;
    }


    private void reportClearResult(int fileCount, int deleteFileCount, String type, int remainCount) {
        // The counts go to the tracker along with the current database file size in bytes,
        // measured before any rows are deleted; remainCount is sent under the
        // db_disk_size_after_delete key.
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("file_count", fileCount);
        infoMap.put("delete_file_count", deleteFileCount);
        infoMap.put("delete_type", type);
        infoMap.put("db_disk_size_after_delete", remainCount);
        infoMap.put("db_disk_size", getDatabaseSize());

        tracker.trackPage("client_dev_clear_backup_end", infoMap);
    }




    /////////////////////////////////
    //private fun
    ////////////////////////////////
    private File getBackupFile(DocumentLocalBackupModel dbModel) {
        // The name must match the one built in saveBackupRecord, or deletions miss the content
        // file written for large backups.
        String fileName = dbModel.getDocumentId() + "-" + dbModel.getBackupCreateTime();
        File file = new File(getBackupDirectory(), fileName);
        return file;
    }

    private void deleteBackupFiles(List<DocumentLocalBackupModel> deleteList) {
        // Files are removed one at a time, skipping missing ones, and all rows go in a single
        // deleteByIds call.
        ArrayList<Integer> ids = new ArrayList<>();
        for (DocumentLocalBackupModel model : deleteList) {
            ids.add(model.getId());

            // 删除文件
            File file = getBackupFile(model);
            if (file.exists()) {
                file.delete();
            }
        }
        getBackupDao().deleteByIds(ids);
    }

    private long getDatabaseSize() {
        long size = 0;
        String dbPath = getDatabasePath();
        // Gives 0 if the path is empty or no database file exists yet, for example before the
        // first DAO call for this user.
        if (!TextUtils.isEmpty(dbPath)) {
            File file = context.getDatabasePath(dbPath);
            if (file.exists()) {
                size = file.length();
            }
        }
        return size;
    }

    private DocumentLocalBackupDao getBackupDao() {
        try {
            // Opens the database only while the field is null, and reads the path at each opening,
            // so after closeDatabase the next call lands in the current user's directory. Any
            // failure is reported and null is returned to the caller.
            if (database == null) {
                String dbPath = getDatabasePath();
                Log.i("DocumentLocalBackupDatabaseManage", "db path " + dbPath);
                RoomDatabase.Builder<DocumentLocalBackupDatabase> databaseBuilder = Room.databaseBuilder(context, DocumentLocalBackupDatabase.class, dbPath);
                database = databaseBuilder.build();
                // A path starting with "null" means no user was signed in when the path string was
                // built, so it is reported but still used.
                if (dbPath.startsWith("null")) {
                    LogUtil.reportException("document backup err path", new RuntimeException(dbPath), "");
                }
            }
            return database.backupDao();
        } catch (Exception e) {
            LogUtil.reportException("document backup getDatabaseDao", e, "");
            return null;
        }
    }

    @NotNull
    private String getDatabasePath() {
        // String concatenation turns a null directory into the text null, which is what the
        // startsWith check in getBackupDao looks for.
        return getBackupDirectory() + File.separator + "documentBackup.db";
    }

    private int getDayKey(Calendar calendar) {
        // Packs the date as year*10000 + month*100 + day, using Calendar's zero-based month: month
        // index 2 and day 5 give year*10000 + 205, so each calendar day gets its own key.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Private and only ever set to true, so once shouldClearBackup gets past the open_clear check,
     * this manager never evaluates clearing again.
     */
    private Boolean              clearTriggered = false;

    public static Boolean shouldClearBackup(DocumentLocalBackupManager manager) {
        //只会检查一次
        manager.loadConfig();
        if (!manager.backUpConfig.open_clear) {
            return false;
        }
        if (manager.clearTriggered) {
            return false;
        }

        // The trigger event is tracked whether or not the size exceeds the threshold; threshold is
        // in megabytes, so 50 gives 52428800 bytes.
        long dbDiskSize = manager.getDatabaseSize();
        manager.loadConfig();
        long clear_threshold = manager.backUpConfig.threshold * 1024 * 1024;
        Map<String, Object> trigerInfo = new HashMap<>();
        trigerInfo.put("db_disk_size", dbDiskSize);
        trigerInfo.put("threshold", clear_threshold);
        manager.tracker.trackPage("client_dev_clear_backup_trigger", trigerInfo);

        //数据库大小超过设置的 threshold M
        manager.clearTriggered = true;
        return dbDiskSize > clear_threshold;
    }

    public static Boolean saveBackupRecord(DocumentLocalBackupManager manager,   DocumentLocalBackupDetail backupRecordDetail) throws IOException {
        String definition = backupRecordDetail.getDefinition();
        String fileName = backupRecordDetail.getDocumentId() + "-" + backupRecordDetail.getBackupCreateTime();
        File file = new File(manager.getBackupDirectory(), fileName);
        // Content of 1048576 characters or more goes to the file and the record keeps the file's
        // URI instead; smaller content stays inline, and any file left under the same name is
        // deleted.
        if (!TextUtils.isEmpty(definition) && definition.length() >= 1024 * 1024) { // 1M
            // 内容写入文件, 记录中只保存文件地址
            FileWriter writer = null;
            try {
                writer = new FileWriter(file);
                writer.write(backupRecordDetail.getDefinition());
                writer.flush();
            } finally {
                // The writer is closed even if the write throws; the exception then propagates and
                // fails the insert Single.
                IoUtils.closeQuietly(writer);
            }
            backupRecordDetail.setDefinition(file.toURI().toString());
            manager.getBackupDao().insert(backupRecordDetail);
        } else {
            if (file.exists()) {
                file.delete();
            }
            manager.getBackupDao().insert(backupRecordDetail);
        }
        return true;
    }

    public static SingleSource<Boolean> queryBackups(DocumentLocalBackupManager manager, Boolean shouldClear) {
        if (shouldClear) {
            // The delete list is computed and applied inside the DAO's findAll Single, so true is
            // emitted after files and rows are removed, or at once if nothing qualifies.
            return manager.getBackupDao().findAll().map(backups -> filterPastBackups(manager, backups)).map((List<DocumentLocalBackupModel> deleteList) -> deleteBackupsIfAny(manager, deleteList));
        } else {
            return Single.just(false);
        }
    }

    public static Boolean deleteBackupsIfAny(DocumentLocalBackupManager manager, List<DocumentLocalBackupModel> deleteList) {
        // Gives true either way; an empty list skips the DAO delete.
        if (!deleteList.isEmpty()) {
            manager.deleteBackupFiles(deleteList);
        }
        return true;
    }
}
