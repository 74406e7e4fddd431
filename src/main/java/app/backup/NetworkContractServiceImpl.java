/*
 * Stores and queries local document backups through a DocumentLocalBackupManager, batching new
 * backups before writing them. queueBackup adds details to a map keyed by a string, and the first
 * entry into an empty map schedules saveTask. saveBackups inserts every pending detail and empties
 * the map. flushBackups cancels the scheduled task and saves at once. The query and delete methods
 * return the manager's Single results, observed on the Android main thread.
 */
package app.backup;

import io.reactivex.Single;
import android.app.Application;
import android.util.Log;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.LoginStateSource;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.DispatchConsumer;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ThreadUtils;
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupManager;
import app.dispatch3.ResultConsumer;
import app.document.backup.DocumentLocalBackupDetail;
import app.document.backup.DocumentLocalBackupModel;
import app.editor.bottombar.DispatchObserver;
import app.locator.ServiceLocator;
import app.storage.DocumentRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NetworkContractServiceImpl implements DocumentRepository {

    private DocumentLocalBackupManager backupDao;
    private DocMetaService docMeta;
    private RNBridgeService rnBridge;
    private Runnable saveTask = new BackupTaskRunnable(this, 0);
    /**
     * Holds backups waiting for the next save. A second detail queued under the same key replaces
     * the first, so only the latest detail per key is inserted.
     */
    private Map<String, DocumentLocalBackupDetail> backups = new HashMap<>();

    /**
     * Resolves its collaborators from ServiceLocator, so those services must be registered before
     * construction. It also subscribes to login state and registers the docBackup bridge handler,
     * passing this instance to both.
     */
    public NetworkContractServiceImpl(@NotNull Application app) {

        this.backupDao = new DocumentLocalBackupManager(
                ServiceLocator.get(AccountService.class),
                ServiceLocator.get(StatisticsService.class),
                ServiceLocator.get(AppCloudConfigService.class),
                app);

        ServiceLocator.get(LoginStateSource.class).getLoginState().subscribe(new DispatchObserver(this));

        rnBridge = ServiceLocator.get(RNBridgeService.class);
        docMeta = ServiceLocator.get(DocMetaService.class);
        rnBridge.registerHandler("docBackup", new DocBackupNotifier(this));
    }

    // The first queued backup schedules a save of all pending backups one minute later
    public static void queueBackup(NetworkContractServiceImpl service, String key, DocumentLocalBackupDetail detail) {
        if (service.backups.isEmpty()) {
            ThreadUtils.postDelayed(service.saveTask, 60000L);
        }
        service.backups.put(key, detail);
    }

    /**
     * Starts one insert per pending detail, sends each result to a ResultConsumer for that detail,
     * and logs errors. Clearing the map afterwards lets the next queued backup schedule a fresh
     * delayed save.
     */
    private void saveBackups() {
        int level = LogUtil.level;
        Log.i("DocumentLocalBackupServiceImpl", "saveBackups");

        for (DocumentLocalBackupDetail detail : this.backups.values()) {
            this.backupDao.insertBackup(detail).subscribe(new ResultConsumer(detail), BackupSaveErrorConsumer.INSTANCE);
        }

        this.backups.clear();
    }


    @Override
    public Single<DocumentLocalBackupDetail> fetchItem(String docId, long time) {
        // The result is delivered on the main thread, so subscribers may update UI directly.
        return this.backupDao.getBackupByTime(docId, time).observeOn(AndroidSchedulers.mainThread());
    }

    public static void saveBackupsNow(NetworkContractServiceImpl service) {
        service.saveBackups();
    }

    @Override
    public void clear() {
        this.backupDao.refreshBackups().subscribe(BackupResizeResultConsumer.INSTANCE, BackupResizeErrorConsumer.INSTANCE);
    }

    @Override
    public void rename(String docId, String name) {
        // The rename continues in DispatchConsumer once the document info arrives; a lookup
        // failure is only logged.
        this.docMeta.getDocInfo(docId).subscribe(new DispatchConsumer(this, docId, name), DocNameErrorConsumer.INSTANCE);
    }

    @Override
    public Single<Boolean> deleteAll(ArrayList<String> ids) {
        return this.backupDao.deleteBackupsByIds(ids).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<DocumentLocalBackupModel>> listItems(String docId) {
        return this.backupDao.queryBackupsByDocument(docId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void remove(String docId) {
        // Ignores docId and posts a flush of all pending backups.
        ThreadUtils.post(new BackupTaskRunnable(this, 1));
    }

    public static void flushBackups(NetworkContractServiceImpl service) {
        // Cancels the delayed save before saving, so these entries are not saved a second time
        // when saveTask runs. An empty map skips both steps.
        if (!service.backups.isEmpty()) {
            ThreadUtils.removeCallbacks(service.saveTask);
            service.saveBackups();
        }
    }

    @Override
    public Single<Boolean> exists(String docId) {
        return this.backupDao.deleteDocumentBackups(docId).observeOn(AndroidSchedulers.mainThread());
    }
}
