/*
 * Keeps a per-account Room database of local document backups and runs every access on one
 * HandlerThread-backed scheduler, so operations run one at a time in the order they are posted.
 * The database opens lazily on the first DAO use, at a path under the account's user data
 * directory, and a close is posted whenever the account service reports change state 1.
 * insertBackup groups a document's existing backups by calendar day, then either reuses a recent
 * row, adds today's row or prunes earlier days before saving; definitions of 1 MB or more go to a
 * side file whose URI is stored instead. resizeDocumentBackup compares the database file size with
 * cloud-configured limits and deletes expired rows while keeping a configured minimum count.
 */
package com.evtedor.common_app_lib.serviceimpl.document.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.room.Room;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import app.document.backup.DocumentLocalBackupDetail;
import dao.DocumentLocalBackupDao;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;
import com.evtedor.common_app_lib.serviceimpl.document.BackUpConfigDesc;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentLocalBackupDatabaseManage {

    public static final String TAG = "DocumentLocalBackupDatabaseManage";

    private final AccountService mAccountService;
    private final AnalyticService mAnalyticService;
    private final AppCloudConfigService mAppCloudConfigService;
    private final Context mContext;

    private static final String DB_NAME = "documentBackup.db";

    /**
     * Created by getDatabaseDao and nulled by closeDataBase; apart from the static closeDatabase,
     * both run only inside work submitted to sScheduler.
     */
    private DocumentLocalBackupDatabase mDocumentLocalBackupDatabase;
    /**
     * Backed by a single HandlerThread, so submitted tasks never overlap and run in post order.
     */
    private final Scheduler sScheduler;

    public DocumentLocalBackupDatabaseManage(AccountService accountService,
                                             AnalyticService analyticService,
                                             AppCloudConfigService appCloudConfigService,
                                             Context context) {
        mAccountService = accountService;
        mAnalyticService = analyticService;
        mAppCloudConfigService = appCloudConfigService;
        mContext = context;

        // Posting the close through the scheduler queues it behind pending database work; the next
        // DAO access reopens the database at whatever user data path the account service then
        // returns.
        accountService.registerLoginStateChangeObserver((account, changeState) -> {
            if (changeState == 1) {
                close();
            }
        });

        HandlerThread databaseThread = new HandlerThread("DocumentLocalBackupDatabaseManage");
        databaseThread.start();
        final Handler mHandler = new Handler(databaseThread.getLooper());
        // Every command is posted to the handler, even when it is submitted from the database
        // thread itself, so nested work runs after the current task instead of inline; the log
        // only marks that case.
        sScheduler = Schedulers.from(command -> {
            if (Looper.myLooper() == databaseThread.getLooper()) {
                // 当前线程已经是数据库线程
                Log.i(TAG, "database op continue");
            }
            mHandler.post(command);
        });
    }

    private Scheduler getSingleThreadScheduler() {
        return sScheduler;
    }

    /**
     * On any failure the exception is reported and null is returned, so a caller's deferred lambda
     * then throws and its Single emits an error.
     */
    private DocumentLocalBackupDao getDatabaseDao() {
        try {
            if (mDocumentLocalBackupDatabase == null) {
                String dbPath = getDbPath();
                Log.i(TAG, "db path " + dbPath);
                mDocumentLocalBackupDatabase = Room.databaseBuilder(mContext, DocumentLocalBackupDatabase.class, dbPath).build();
                // If getUserDataDirPath returns null, concatenation yields
                // "null/documentBackup.db", which this prefix check reports; the database is still
                // built with that name.
                if (dbPath != null && dbPath.startsWith("null")) {
                    Log.reportException("document backup err path", new RuntimeException(dbPath));
                }
            }

            return mDocumentLocalBackupDatabase.backupDao();
        } catch (Exception e) {
            Log.reportException("document backup getDatabaseDao", e);
            return null;
        }
    }

    private String getDbPath() {
        return getDbDir() + File.separator + DB_NAME;
    }

    public String getDbDir() {
        return mAccountService.getUserDataDirPath();
    }

    public void close() {
        sScheduler.scheduleDirect(this::closeDataBase);
    }

    /**
     * Unlike close, this runs immediately on the caller's thread rather than on the database
     * scheduler.
     */
    public static void closeDatabase(DocumentLocalBackupDatabaseManage manage) {
        manage.closeDataBase();
    }

    private void closeDataBase() {
        if (mDocumentLocalBackupDatabase != null) {
            Log.i(TAG, "db closeDataBase ");
            mDocumentLocalBackupDatabase.close();
            mDocumentLocalBackupDatabase = null;
        }
    }

    public Single<List<DocumentLocalBackupDetail>> getDocumentBackups(final String documentId) {
        // getDatabaseDao is deferred to subscription, so it runs on the db scheduler together
        // with the query.
        return Single.defer(() -> getDatabaseDao().findByDocumentId(documentId)).subscribeOn(getSingleThreadScheduler());
    }

    /**
     * The DAO yields the number of deleted rows; any count above zero maps to true.
     */
    public Single<Boolean> deleteDocumentBackup(final String documentId) {
        return Single.defer(() -> getDatabaseDao().deleteByDocId(documentId)).map(deleteCount -> deleteCount > 0).subscribeOn(getSingleThreadScheduler());
    }

    public Single<Boolean> deleteDocumentsBackup(final ArrayList<String> docList) {
        return Single.defer(() -> getDatabaseDao().deleteByDocIds(docList)).map(deleteCount -> (deleteCount > 0)).subscribeOn(getSingleThreadScheduler());
    }

    /**
     * A definition beginning with "file:" is the side-file URI written by saveToDB, so the file's
     * content replaces it on the returned object only; the stored row keeps the URI.
     */
    public Single<DocumentLocalBackupDetail> getDocumentSpecificBackupDefinition(final String documentId, final long backupCreatedTime) {
        return Single.defer(() -> getDatabaseDao().findByBackupCreateTime(documentId, backupCreatedTime))
            .map(documentLocalBackupBean -> {
                String definition = documentLocalBackupBean.getDefinition();
                if (!TextUtils.isEmpty(definition) && definition.startsWith("file:")) {
                    documentLocalBackupBean.setDefinition(FileUtil.readFile(new File(new URI(definition))));
                }
                return documentLocalBackupBean;
            })
            .subscribeOn(getSingleThreadScheduler());
    }

    /**
     * Reads all rows of the document, decides which row to write and what to prune, then saves it;
     * the Single emits true after the save or an error if any step throws.
     */
    public Single<Boolean> insertBackup(DocumentLocalBackupDetail bean) {
        return Single.defer(() -> getDatabaseDao().findByDocumentId(bean.getDocumentId())).map(minimalBeans -> {
            DocumentLocalBackupDetail needCheckOut = bean;
            final Calendar calendar = Calendar.getInstance();
            List<Integer> dateKeyArray = new ArrayList<>();
            List<List<DocumentLocalBackupDetail>> backupValuesArray = new ArrayList<>();
            // The today key must be taken before groupByDay, because groupByDay moves the shared
            // calendar to each row's time.
            final int todayKey = getKeyFromCalendar(calendar);
            groupByDay(calendar, minimalBeans, dateKeyArray, backupValuesArray);

            //如果 dateKeyArray 中包含 today， 则只需要更新即可。
            int dateKeyIndex = dateKeyArray.indexOf(todayKey);
            // Today already has backups: reuse one from the last 15 minutes or add a new row for
            // today.
            if (dateKeyIndex >= 0) {
                final List<DocumentLocalBackupDetail> todayArray = backupValuesArray.get(dateKeyIndex);
                // 判断15分钟内是否已有版本
                DocumentLocalBackupDetail _15Minutes = null;
                for (DocumentLocalBackupDetail minimalModel : todayArray) {
                    // Example: a row created at 36,000,000 ms and a new update at 36,540,000 ms
                    // give 540,000, below 900,000, so that row is reused; the first match in query
                    // order wins.
                    long duration = needCheckOut.getLastUpdateTime() - minimalModel.getBackupCreateTime();
                    if (duration > 0 && duration < 1000 * 60 * 15) {
                        _15Minutes = minimalModel;
                        break;
                    }
                }
                // 今天已有4份及以上时删除最早的一份
                if (_15Minutes == null) {
                    // Removes the first of today's rows in query order before adding one, so a day
                    // already holding 4 rows still holds 4 afterwards.
                    if (todayArray.size() >= 4) {
                        delete(todayArray.get(0));
                    }

                    //设置更新前的历史版本时间
                    needCheckOut.setBackupCreateTime(needCheckOut.getLastUpdateTime());
                    _15Minutes = needCheckOut;
                }
                // A reused row keeps its id and backupCreateTime, so saveToDB writes it under the
                // same id and the same side-file name.
                _15Minutes.setDefinition(needCheckOut.getDefinition());
                _15Minutes.setDocumentName(needCheckOut.getDocumentName());

                _15Minutes.setLastUpdateTime(needCheckOut.getLastUpdateTime());

                needCheckOut = _15Minutes;
            } else {
                // 之前每天只保留最后一份
                List<DocumentLocalBackupDetail> needClearBeans = new ArrayList<>();
                // No row exists for today: every earlier day is cut to its last row in query
                // order, e.g. days holding 3, 1 and 2 rows lose 2, 0 and 1.
                for (List<DocumentLocalBackupDetail> minimalModels : backupValuesArray) {
                    if (minimalModels.size() > 1) {
                        for (DocumentLocalBackupDetail minimalModel : minimalModels.subList(0, minimalModels.size() - 1)) {
                            needClearBeans.add(minimalModel);
                        }
                    }
                }

                //超过5天的记录时删除最早的一份
                if (backupValuesArray.size() > 5) {
                    needClearBeans.add(backupValuesArray.get(0).get(0));
                }
                delete(needClearBeans);
                // The side-file name is built from backupCreateTime, so it equals documentId plus
                // "-" plus this update time.
                needCheckOut.setBackupCreateTime(needCheckOut.getLastUpdateTime());
            }

            return needCheckOut;
        }).map(needCheckOut -> {
            // saveToDB may throw IOException; RxJava map functions may throw checked exceptions,
            // which turn into an error of the Single.
            saveToDB(needCheckOut);
            return true;
        }).subscribeOn(getSingleThreadScheduler());
    }

    /**
     * 保存到database，如果 definition 小于1M，那么直接保存到数据库中。否则保存到
     * 文件中，在database中保存路径。
     */
    private void saveToDB(DocumentLocalBackupDetail bean) throws IOException {
        String definition = bean.getDefinition();
        File defFile = generateDefFile(bean);

        if (!TextUtils.isEmpty(definition) && definition.length() >= DB_MAX_DEF_SIZE) {
            //先写入文件再插入数据库
            FileUtil.writeFile(bean.getDefinition(), defFile);
            bean.setDefinition(defFile.toURI().toString());
            getDatabaseDao().insert(bean);
        } else {
            // 先删除文件再插入数据库
            if (defFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                defFile.delete();
            }
            getDatabaseDao().insert(bean);
        }
    }

    /**
     * Example: document "doc1" with backupCreateTime 5000 maps to "doc1-5000" in the same
     * directory as the database.
     */
    private File generateDefFile(DocumentLocalBackupDetail bean) {
        String backupFileName = bean.getDocumentId() + "-" + bean.getBackupCreateTime();
        return new File(getDbDir(), backupFileName);
    }

    private static final int SIZE_ONE_MB = 1024 * 1024;
    private static final int DB_MAX_DEF_SIZE = SIZE_ONE_MB;

    /**
     * 86,400,000 ms.
     */
    private static final long TIME_ONE_DAY = 1000L * 60 * 60 * 24;
    /*
     备份清理配置
     */
    private BackUpConfigDesc.BackUpConfigBean mBackUpConfigBean = null;

    /**
     * Set only after a size check has actually measured the file, so later checks in this instance
     * return false; a check skipped because clearing is off leaves it unset.
     */
    private Boolean mHasReSize = false;


    /**
     * The config is fetched once and cached, so later cloud changes are not seen by this instance.
     */
    private void checkConfigBean() {
        if (mBackUpConfigBean == null) {
            mBackUpConfigBean = mAppCloudConfigService.getConfigValue(new BackUpConfigDesc());
        }
    }
    private long getDBSizeThreshold() {
        checkConfigBean();
        // The threshold is in megabytes, e.g. 50 gives 52,428,800 bytes.
        return mBackUpConfigBean.threshold * SIZE_ONE_MB;
    }

    private long getDBTimeThreshold() {
        checkConfigBean();
        // The cast keeps the product in long: 30 days is 2,592,000,000 ms, which exceeds the int
        // range.
        return (long) mBackUpConfigBean.past_day * TIME_ONE_DAY;
    }

    private int getRemainCount() {
        checkConfigBean();
        return mBackUpConfigBean.remain_count;
    }

    /**
     * 开启清理且尚未检查过时，判断数据库大小是否超过阈值。
     */
    private Single<Boolean> resizeDocumentBackupCheck() {
        // fromCallable defers the config read and file check until subscription, which subscribeOn
        // places on the database thread.
        return Single.fromCallable(() -> {
            checkConfigBean();
            if (!mBackUpConfigBean.open_clear || mHasReSize) {
                return false;
            }

            long backUpDBSize = getBackUpDBSize();
            long dbSizeThreshold = getDBSizeThreshold();
            reportResizeDocumentBackupTrigger(backUpDBSize, dbSizeThreshold);

            mHasReSize = true;
            // True only when the file is strictly larger than the threshold.
            return backUpDBSize > dbSizeThreshold;
        });
    }

    /**
     * Called from the flatMap in resizeDocumentBackup, so getDatabaseDao runs on the database
     * thread. Example with remain_count 100 and 150 rows: 80 expired leaves 70 unexpired, below
     * 100, so the 50 oldest expired rows go and 100 remain; 30 expired leaves 120 unexpired, so
     * all 30 go and 120 remain.
     */
    private Single<Boolean> countOutBackUpAndDelete() {
        // 1. 获取全量的更新情况
        return getDatabaseDao().findAllMinimalModel().map(allModels -> {
            //2.1 总数不超过保留数时不清理
            List<DocumentLocalBackupDetail> outDeleteModels = new ArrayList<>();
            int countTotal = allModels.size();
            int remainCount = getRemainCount();
            if (countTotal <= remainCount) {
                reportResizeDocumentBackupEnd(countTotal, 0, "less_remainder", countTotal);
                return outDeleteModels;
            }
            long currentTime = System.currentTimeMillis();
            long dateLine = currentTime - getDBTimeThreshold();
            // 找出超过时间阈值的记录
            List<DocumentLocalBackupDetail> needDeleteTemList = new ArrayList<>();
            for (DocumentLocalBackupDetail model : allModels) {
                if (model.getLastUpdateTime() < dateLine) {
                    needDeleteTemList.add(model);
                }
            }

            //2.2 没有过期的记录
            if (needDeleteTemList.size() == 0) {
                reportResizeDocumentBackupEnd(countTotal, 0, "no_past", countTotal);
                return outDeleteModels;
            }

            //2.3 未过期的不足保留数时，只删除最早的过期记录，保留 remainCount 条
            int countLeftUpMore30Days = countTotal - needDeleteTemList.size();
            if (countLeftUpMore30Days < remainCount) {
                // Sorts oldest first so the subList takes exactly countTotal minus remainCount of
                // the earliest expired rows.
                Collections.sort(needDeleteTemList, (a, b) -> Long.compare(a.getLastUpdateTime(), b.getLastUpdateTime()));
                outDeleteModels.addAll(needDeleteTemList.subList(0, countTotal - remainCount));
                // The last value is the number of rows left, not a size on disk.
                reportResizeDocumentBackupEnd(countTotal, outDeleteModels.size(), "only_save_remainder", countTotal - outDeleteModels.size());
                return outDeleteModels;
            }

            //2.4 其他的情况 清扫所有过期记录
            outDeleteModels.addAll(needDeleteTemList);
            reportResizeDocumentBackupEnd(countTotal, outDeleteModels.size(), "delete_all_past", countTotal - outDeleteModels.size());
            return outDeleteModels;
        }).map(needDeleteModels -> {
            if (!needDeleteModels.isEmpty()) {
                delete(needDeleteModels);
            }
            return true;
        });
    }

    /**
     * Emits false when the check skips cleanup and true after a cleanup pass, even if nothing was
     * deleted.
     */
    public Single<Boolean> resizeDocumentBackup() {
        return resizeDocumentBackupCheck()
            .flatMap(docResize -> {
                if (docResize) {
                    return countOutBackUpAndDelete();
                }
                return Single.just(false);
            })
            .subscribeOn(getSingleThreadScheduler());
    }

    /**
     * Measures only the main database file; returns 0 when the path is empty or the file is
     * missing.
     */
    private long getBackUpDBSize() {
        String dbPath = getDbPath();
        if (TextUtils.isEmpty(dbPath)) {
            return 0;
        }

        File file = new File(dbPath);
        if (file.exists()) {
            return file.length();
        }

        return 0;
    }

    private void reportResizeDocumentBackupTrigger(long currentBackUpDBSize, long threshold) {

        Map<String, Object> params = new HashMap<>();
        params.put("db_disk_size", currentBackUpDBSize);
        params.put("threshold", threshold);

        mAnalyticService.trackEventExt("client_dev_clear_backup_trigger", params);
    }

    private void reportResizeDocumentBackupEnd(int file_count, int delete_file_count, String delete_type
                                               , int db_disk_size_after_delete) {

        Map<String, Object> params = new HashMap<>();
        params.put("file_count", file_count);
        params.put("delete_file_count", delete_file_count);
        params.put("delete_type", delete_type);
        params.put("db_disk_size_after_delete", db_disk_size_after_delete);
        // Measured when reporting, which happens before the delete in the following map runs.
        params.put("db_disk_size", getBackUpDBSize());

        mAnalyticService.trackEventExt("client_dev_clear_backup_end", params);
    }

    /**
     * Day groups keep the order in which days first appear in the input, and rows within a group
     * keep input order, which the "first" and "last row" rules in insertBackup rely on.
     */
    private void groupByDay(Calendar calendar, List<DocumentLocalBackupDetail> documentLocalBackupBeans
        , List<Integer> dateKeyArray
        , List<List<DocumentLocalBackupDetail>> backupValuesArray) {
        for (DocumentLocalBackupDetail bean : documentLocalBackupBeans) {
            calendar.setTimeInMillis(bean.getLastUpdateTime());
            int dateKey = getKeyFromCalendar(calendar);

            int dateKeyIndex = dateKeyArray.indexOf(dateKey);
            if (dateKeyIndex >= 0) {
                backupValuesArray.get(dateKeyIndex).add(bean);
            } else {
                dateKeyArray.add(dateKey);

                List<DocumentLocalBackupDetail> timeKeys = new ArrayList<>();
                timeKeys.add(bean);
                backupValuesArray.add(timeKeys);
            }
        }
    }

    /**
     * 按年月日生成日期 key
     */
    private int getKeyFromCalendar(Calendar cal) {
        // MONTH is zero-based: day 15 of the third month gives year*10000 + 215; month*100 stays
        // below 10000 and day below 100, so keys never collide.
        return cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Side files are removed first, then all ids go to the DAO in one call, which still runs when
     * the list is empty.
     */
    private void delete(List<DocumentLocalBackupDetail> needClearBeans) {
        List<Integer> intArray = new ArrayList<>();

        for (DocumentLocalBackupDetail bean : needClearBeans) {
            intArray.add(bean.getId());
            File file = generateDefFile(bean);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        getDatabaseDao().deleteByIds(intArray);
    }


    /**
     * Removes the row's side file, if any, then deletes the row by id.
     */
    private void delete(DocumentLocalBackupDetail minimalModel) {
        File file = generateDefFile(minimalModel);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        getDatabaseDao().deleteById(minimalModel.getId());
    }

}
