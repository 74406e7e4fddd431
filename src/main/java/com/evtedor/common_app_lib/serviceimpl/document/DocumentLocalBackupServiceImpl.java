/*
 * Buffers the latest edited definition of each document in memory and writes the buffer to the
 * local backup database in batches. The first change opens a 60-second window, after which every
 * buffered backup is inserted. Closing a document, or the app going to the background, flushes the
 * buffer at once. Reads and deletions pass straight to the database manager, with results
 * delivered on the main thread, and a "docBackup" handler is registered with the RN bridge.
 */
package com.evtedor.common_app_lib.serviceimpl.document;

import android.app.Application;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.AppVisibleService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import app.document.backup.DocumentLocalBackupDetail;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupDatabaseManage;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class DocumentLocalBackupServiceImpl implements DocumentLocalBackupService {

    private static final String TAG = "DocumentLocalBackupServiceImpl";
    /**限流周期 持续变化检测*/
    private static final int THROTTLE_TIME_MS = 60000;

    /**
     * Keyed by document id, so only the newest definition per document survives a window. It is
     * read and written only inside MainLooper-posted code, which keeps it on a single thread.
     */
    private Map<String, DocumentLocalBackupDetail> mUnsaveChanged = new HashMap<>();
    private DocumentLocalBackupDatabaseManage mDocumentLocalBackupDatabaseManage;
    private DocMetaService mDocMetaService;
    private RNBridgeService mRNBridgeService;
    private DocBackupNotify mDocBackupNotify;
    /**
     * A single shared instance is needed so that saveBackupsNow can cancel exactly the flush
     * scheduled in documentChanged.
     */
    private Runnable mThrottleRunnable = () -> saveBackups();

    public DocumentLocalBackupServiceImpl(Application application) {
        mDocumentLocalBackupDatabaseManage = new DocumentLocalBackupDatabaseManage(KoinJavaComponent.get(AccountService.class),
                KoinJavaComponent.get   (AnalyticService.class),
                KoinJavaComponent.get(AppCloudConfigService.class),
                application);

        // Registered with observeForever and never removed, so the flush-on-background hook stays
        // active for the life of this object.
        KoinJavaComponent.get(AppVisibleService.class).getAppVisibleMonitor().observeForever(visible -> {
            if (!visible) {
                //app进入后台，立刻保存
                saveBackupsNow();
            }
        });

        mRNBridgeService = KoinJavaComponent.get(RNBridgeService.class);
        mDocMetaService = KoinJavaComponent.get(DocMetaService.class);
        mDocBackupNotify = new DocBackupNotify(this);
        mRNBridgeService.registerRNNotifyHandler("docBackup", mDocBackupNotify);
    }

    @Override
    public void documentChanged(String documentId, String documentDefinition) {
        // The document name is looked up before anything is buffered. If that lookup fails, the
        // change is only logged and never backed up.
        mDocMetaService.getDocumentById(documentId).subscribe(documentEntity -> {
            DocumentLocalBackupDetail backupBean = new DocumentLocalBackupDetail();
            backupBean.setLastUpdateTime(System.currentTimeMillis());
            backupBean.setDocumentId(documentId);
            backupBean.setDefinition(documentDefinition);
            backupBean.setDocumentName(documentEntity.getName());

            // Hops to the main looper because the lookup may complete on another thread and the
            // map is not synchronized.
            MainLooper.post(() -> {
                // An empty map means no flush is pending. For example, a change at 0 s schedules a
                // flush at 60 s, and a change at 30 s only replaces its map entry, so both are
                // saved at 60 s.
                if (mUnsaveChanged.isEmpty()) {
                    //开始限流
                    MainLooper.postDelayed(mThrottleRunnable, THROTTLE_TIME_MS);
                }
                mUnsaveChanged.put(documentId, backupBean);
            });
        }, throwable -> {
            Log.e(TAG, "get doc name err", throwable);
        });

    }

    @Override
    public void documentClosed(String documentId) {
        saveBackupsNow();
    }

    @Override
    public Single<List<DocumentLocalBackupDetail>> getDocumentBackups(String documentId) {
        return mDocumentLocalBackupDatabaseManage.getDocumentBackups(documentId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<DocumentLocalBackupDetail> getDocumentSpecificBackupDefinition(String documentId, long backupCreatedTime) {
        return mDocumentLocalBackupDatabaseManage.getDocumentSpecificBackupDefinition(documentId, backupCreatedTime)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> deleteDocumentBackup(String documentId) {
        return mDocumentLocalBackupDatabaseManage.deleteDocumentBackup(documentId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> deleteDocumentsBackup(ArrayList<String> ids) {
        return mDocumentLocalBackupDatabaseManage.deleteDocumentsBackup(ids)
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public void resizeDocumentBackup() {
        mDocumentLocalBackupDatabaseManage.resizeDocumentBackup()
                .subscribe(aBoolean -> Log.d(TAG, "resizeDocumentBackup result=" + aBoolean),
                        e -> Log.e(TAG, "resizeDocumentBackup err", e));
    }

    private void saveBackupsNow() {
        // Posted rather than run inline, so any buffer updates already queued from documentChanged
        // are applied first.
        MainLooper.post(() -> {
            if (!mUnsaveChanged.isEmpty()) {
                // Cancels the pending timer so it cannot fire early against a later window that
                // starts after this flush clears the map.
                MainLooper.removeCallbacks(mThrottleRunnable);
                saveBackups();
            }
        });
    }

    /**
     * Inserts are started asynchronously and not awaited. The map is cleared right after they are
     * issued.
     */
    private void saveBackups() {
        Log.i(TAG, "saveBackups");
        for (DocumentLocalBackupDetail bean : mUnsaveChanged.values()) {
            saveBackup(bean);
        }
        mUnsaveChanged.clear();
    }

    /**
     * A failed insert is only logged; its bean has already left the buffer, so it is not retried.
     */
    private void saveBackup(DocumentLocalBackupDetail bean) {
        mDocumentLocalBackupDatabaseManage.insertBackup(bean).subscribe(aBoolean -> {
                    Log.i(TAG, bean.getDocumentId() + " save success " + bean.getBackupCreateTime());
                },
                throwable -> Log.e(TAG, throwable));
    }
}
