package com.evtedor.common_app_lib.serviceimpl.document;

import android.app.Application;
import android.util.Log;

import app.backup.DbSizeControlErrorConsumer;
import app.backup.DiskOverThresholdLogRunnable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AppVisibleService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.document.DataBaseSizeControlService;
import com.evtedor.app.contract.document.DocumentLocalBackupService;
import com.evtedor.app.database.DataBaseConfigDesc;
import com.evtedor.app.util.ExportUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import database.cleanup.DataBaseSizeManager;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.io.File;

import org.koin.java.KoinJavaComponent;

/**
 * Watches app visibility to keep database and disk usage in check. The constructor takes its
 * services from Koin and observes the visibility monitor for the life of the process. When the app
 * becomes visible with a signed-in account, it resets the size manager if the database config's
 * open_clear flag is set. When the app really goes to the background, it reports database disk
 * info, runs the size manager's checks and resizes the document backup. If monitoring is on and
 * the interval has passed, it also starts a disk scan on an io thread that reports any path over
 * its threshold.
 */
public class DataBaseSizeControlServiceImpl implements DataBaseSizeControlService {

    private DataBaseSizeManager cleanupManager;
    private DocumentLocalBackupService cacheService;
    private AppCloudConfigService cloudConfigService;
    private AppSettingsManager preferences = new AppSettingsManager();
    private boolean appVisible = false;
    private Application application;
    private AccountService accountService;

    public DataBaseSizeControlServiceImpl(Application application) {
        this.application = application;
        cacheService = KoinJavaComponent.get(DocumentLocalBackupService.class);
        cloudConfigService = KoinJavaComponent.get(AppCloudConfigService.class);
        cleanupManager = new DataBaseSizeManager(KoinJavaComponent.get(StatisticsService.class), cloudConfigService);
        accountService = KoinJavaComponent.get(AccountService.class);
        KoinJavaComponent.get(AppVisibleService.class)
                .getAppVisibleMonitor()
                .observeForever(this::onAppVisibilityChanged);
    }

    public void onAppVisibilityChanged(boolean visible) {
        Log.i("DataBaseSizeControlServiceImpl", "app visibility..." + visible);
        // The else branch takes every hidden event and also a visible event without a login. In
        // both cases its work runs only if the previous event was visible.
        if (visible && accountService.hasLogin()) {//如果正在登录后进入前台，就监控dbsize
            if (KoinJavaComponent.get(AppCloudConfigService.class).getConfig(new DataBaseConfigDesc()).open_clear) {
                cleanupManager.reset();
            }
        } else {
            //普通进入后台动作，处理缓存文件监控以及文件大小检测
            if (appVisible) {//之前在前台，本次才是真正进入后台
                cleanupManager.reportDbDiskInfo();
                cleanupManager.checkConditional();
                cacheService.resizeDocumentBackup();
                FileSizeThresholdConfigDesc.FileSizeThresholdBean fileSizeThresholdBean = cloudConfigService.getConfig(new FileSizeThresholdConfigDesc());
                if (fileSizeThresholdBean.open_monitor) {
                    // The default of 0 means the first check always passes, because the elapsed
                    // time is then the full current epoch time.
                    long latestTime = preferences.get("key_file_size_check_time", 0L);
                    long currentTime = System.currentTimeMillis();
                    //多于fileSizeThresholdBean.check_interval小时 才再次执行检测
                    if (currentTime - latestTime >= fileSizeThresholdBean.check_interval * 60 * 60 * 1000) {
                        // The interval is hours times 3,600,000 ms, so 48 gives 172,800,000 ms.
                        // The timestamp is saved before the scan is scheduled, so a scan that
                        // fails is not retried until the interval passes again.
                        preferences.put("key_file_size_check_time", currentTime);
                        // The scan walks folders on disk, so it runs on the io scheduler
                        // instead of the calling thread.
                        Completable completable = Completable.fromAction(() -> clearOverSizedCaches(this, fileSizeThresholdBean)).subscribeOn(Schedulers.io());
                        // Errors go to DbSizeControlErrorConsumer and completion to
                        // DiskOverThresholdLogRunnable.
                        completable.subscribe(new CallbackCompletableObserver(DbSizeControlErrorConsumer.INSTANCE, DiskOverThresholdLogRunnable.INSTANCE));
                    }
                }
            }

        }
        // Saved last so the next event can tell whether the app was visible before it.
        appVisible = visible;
    }

    public static void onAppVisibilityChanged(DataBaseSizeControlServiceImpl that, boolean visible) {
        that.onAppVisibilityChanged(visible);
    }

    /**
     * Checks each path against its own threshold in megabytes. The user-data folder is checked
     * only when an account is present, and the export-images folder is checked even when filesDir
     * is missing.
     */
    public static void clearOverSizedCaches(DataBaseSizeControlServiceImpl that, FileSizeThresholdConfigDesc.FileSizeThresholdBean bean) {
        //1.监控 cacheDir 下 /image_manager_disk_cache 和 /luban_disk_cache 子目录；
        File cacheDir = that.application.getCacheDir();
        if (cacheDir != null && cacheDir.exists()) {
            that.checkFileSize(new File(cacheDir.getPath() + "/image_manager_disk_cache"), bean.glide_cache);
            that.checkFileSize(new File(cacheDir.getPath() + "/luban_disk_cache"), bean.luban_cache);
        }
        File filesDir = that.application.getFilesDir();
        if (filesDir != null && filesDir.exists()) {
            AccountService.Account account = that.accountService.getAccount();
            //2.监控 filesDir 下当前用户的 /userData 子目录；
            if (account != null) {
                that.checkFileSize(new File(filesDir.getPath() + "/userData/" + account.id), bean.user_data);
            }
            //3.监控 filesDir 下 /log 子目录和 /template.realm 文件；
            that.checkFileSize(new File(filesDir.getPath() + "/log"), bean.slardar_log);
            that.checkFileSize(new File(filesDir.getPath() + "/template.realm"), bean.file_detail);
        }
        //4.监控导出图片目录；
        that.checkFileSize(new File(ExportUtils.getImagesDir(that.application)), bean.export_images);
    }

    /**
     * A missing path is skipped without logging. An existing path is measured as a file length or
     * a folder size, then logged. The threshold is compared strictly in bytes: maxSize 250 gives
     * 262,144,000, so 262,144,001 bytes is reported through LogUtil with a new exception, while
     * exactly 262,144,000 is not.
     */
    private void checkFileSize(File file, long maxSize) {
        long fileSize = 0;
        if (file.exists()) {
            if (file.isFile()) {
                fileSize = file.length();
            } else if (file.isDirectory()) {
                fileSize = FileUtil.getFolderSize(file);
            }
            Log.d("DataBaseSizeControlServiceImpl", file + ":" + fileSize);
            if (fileSize > maxSize * 1024 * 1024) {
                LogUtil.reportException(file + ":" + fileSize, new Exception("file is big"), "");
            }
        }
    }
}
