/*
 * Decides when to show the latest-version and promotion dialogs, checks a promotion endpoint,
 * downloads an update APK and starts its install activity. The constructor reads interval and
 * limit settings from cloud config, watches login state, and builds the one download listener used
 * for every task. A download listener callback moves the shared progress dialog through progress,
 * completed or error states. The static helpers take the instance as pThis and change its fields
 * directly. State shared between the instance methods and these helpers includes progressDialog,
 * isDownloading, firstCheck and promotionResponse, plus dialog-shown timestamps kept in the
 * key-value store.
 */
package app.update;

import io.reactivex.Flowable;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.LoginStateSource;
import com.evtedor.app.contract.AppUpdateService;
import com.evtedor.app.contract.VipPurchaseService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.update.CheckUpdateBean;
import com.evtedor.app.editor.plugin.titlebar.RxCollectUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;
import com.evtedor.app.widgets.progressdialog.ProgressDialogHandle;
import com.evtedor.common_app_lib.R;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionParams;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;
import com.evtedor.common_app_lib.serviceimpl.update.impl.InstallApkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.bottombar.DispatchObserver;
import app.dispatch2.DispatchRunnable;
import app.dispatch3.SwitchFunction;
import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import listeners.DownloadListener;
import events.EventBus;
import download.DownloadManager;
import download.DownloadTask;
import status.TransferStatus;
import transfer.TransferController;
import update.PromotionApi;
import app.widgets.CustomToast;

public class AppUpdateServiceImpl implements AppUpdateService, VipPurchaseService {

    private static final String LOG_TAG = "AppUpdateServiceImpl";

    /**
     * Built as an UpdateDialogHelper and cast back to that type at every call site, so assigning
     * any other UpdateDialogDelegate here would make those casts throw ClassCastException.
     */
    private UpdateDialogDelegate dialogHelper;
    /**
     * Filled in by applyPromotion; showRenewDialog does nothing while this is still null.
     */
    private CheckPromotionResponse promotionResponse;
    private io.reactivex.disposables.a_2 disposables = new io.reactivex.disposables.a_2();
    private DownloadListener downloadListener;
    private AppSettingsManager keyValueStore = new AppSettingsManager();
    private List<DownloadTask> downloadTasks = new ArrayList<>();
    /**
     * Non-null only while a progress dialog is tracked; every reader checks for null before
     * casting it to ProgressDialogFragment, and clearProgressDialog and onDialogDismissed set it
     * back to null.
     */
    private ProgressDialogHandle progressDialog = null;
    /**
     * Read by isActivityResumed, which refuses every gated dialog while it is true;
     * onDownloadComplete clears it.
     */
    private boolean isDownloading; //防止多次弹
    /**
     * Consumed by isShowing, which returns true once and then false; resetFirstCheck arms it again
     * after a failed check.
     */
    private boolean firstCheck = true; //第一次弹
    private int promotionIntervalHours;
    private int updateIntervalHours;
    private int maxShowCount;

    private Context appContext;
    private InfoProvideService infoService;
    /**
     * Built from the user id at construction time, so the count stays keyed to the account that
     * was current then.
     */
    private String showCountKey;

    public AppUpdateServiceImpl(Application application) {
        this.appContext = application.getApplicationContext();
        dialogHelper = new UpdateDialogHelper(this);
        this.infoService = ServiceLocator.get(InfoProvideService.class);
        this.showCountKey = "app_update_dialog_show_count_" + infoService.getUserId();
        LoginStateSource loginStateSource = ServiceLocator.get(LoginStateSource.class);
        CheckUpdateBean checkUpdateBean = ServiceLocator.get(AppCloudConfigService.class).getConfigValue(
                "check_update_interval_hours", new CheckUpdateBean());
        // These three hour and count limits are copied once into int fields, so later config
        // lookups do not change this instance.
        this.promotionIntervalHours = checkUpdateBean.getShowPromotionDialogIntervalHours();
        this.updateIntervalHours = checkUpdateBean.getShowUpdateDialogIntervalHours();
        this.maxShowCount = checkUpdateBean.getUpdateDialogMaxShowCount();
        loginStateSource.getLoginState().observe(new DispatchObserver(this));
        // Every task created by startDownload is given this same listener, so all of them drive
        // the same progressDialog field.
        downloadListener = new DownloadListener() {

            @Override
            public void onProgress(@NonNull DownloadTask task, long increaseByte, long totalByte) {
                // A zero total would make the percentage below divide by zero, so the update is
                // skipped.
                if (totalByte == 0) {
                    Log.e(LOG_TAG, "totalLength is zero", null);
                    return;
                }
                // Computed in long before the cast, e.g. 5,242,880 of 10,485,760 bytes gives 50;
                // the value sent to the dialog is capped at 99, so 100% is shown only through
                // showCompleted in onDownloadResult.
                int progress = (int) (increaseByte * 100L / totalByte);

                if (progressDialog != null) {
                    ((ProgressDialogFragment) progressDialog).setProgress(Math.min(progress, 99));
                }
            }

            @Override
            protected void onStart(@NonNull DownloadTask task) {
                Log.i(LOG_TAG, "task started()... ");
            }

            @Override
            protected void onCompleted(@NonNull DownloadTask task) {
                File file = task.getFile();
                // A completed task with no file is reported to the user the same way as a network
                // error.
                if (file == null) {
                    showNetError(AppUpdateServiceImpl.this);
                    return;
                }
                Log.i(LOG_TAG, "task completed()... " + file.getPath());
                onDownloadResult(AppUpdateServiceImpl.this, file, true);
            }

            @Override
            protected void onError(@NonNull DownloadTask task, @NonNull Exception e) {
                Log.e(LOG_TAG, "task error()... " + e, null);
                showNetError(AppUpdateServiceImpl.this);
            }

            @Override
            protected void onCancel(@NonNull DownloadTask task) {
                Log.i(LOG_TAG, "task canceled()...");
                // Posts a DispatchRunnable holding this instance to the event bus instead of
                // touching the dialog here.
                EventBus.getInstance().post(new DispatchRunnable(AppUpdateServiceImpl.this));
            }

            @Override
            public void onEnd(@NonNull DownloadTask task, @NonNull TransferStatus status,
                    @Nullable Exception e,
                    @NonNull TransferController.TransferState state) {
                super.onEnd(task, status, e, state);
                Log.i(LOG_TAG, "taskEnd()..." + e);
            }
        };
    }

    @Override
    public boolean isShowing() {
        // One-shot flag: the first call returns true and clears it, and later calls return false
        // until resetFirstCheck sets it again.
        if (firstCheck) {
            firstCheck = false;
            return true;
        }
        return false;
    }

    @Override
    public void showPurchasePage(@NonNull FragmentActivity activity, boolean needAutoPopUp) {
        if (!isActivityResumed(activity)) {
            return;
        }
    }

    @Override
    public void showPurchaseDialog(@NonNull FragmentActivity activity) {
        if (!isActivityResumed(activity)) {
            return;
        }
        Log.i(LOG_TAG, "showLatestVersionDialog()...");
        ((UpdateDialogHelper) dialogHelper).showLatestVersionDialog(activity);
    }

    @Override
    public void showRenewDialog(@NonNull FragmentActivity activity, boolean isNeedAutoPop) {
        if (!isActivityResumed(activity)) {
            return;
        }
        // && binds tighter than ||, so this returns when there is no response, or when auto-pop is
        // off and the interval has not passed; with isNeedAutoPop true the interval check is
        // skipped.
        if (promotionResponse == null
                || !isNeedAutoPop && !shouldShowPromotionDialog()) {
            return;
        }
        Log.i(LOG_TAG, "showPromotionDialog()...");
        ((UpdateDialogHelper) dialogHelper).showPromotionDialog(activity, promotionResponse, isNeedAutoPop);
    }

    public boolean shouldShowPromotionDialog() {
        // Elapsed time is floored to whole hours, e.g. 30 hours since the last show against a
        // 24-hour interval gives true, while 23h59m counts as 23; with no stored time the default
        // 0 makes the elapsed hours huge, so it returns true.
        return keyValueStore != null && ((System.currentTimeMillis() - keyValueStore.get("last_show_promotion_dialog_time", 0L)) / 1000 / 60 / 60 >= promotionIntervalHours);
    }

    @Override
    public Flowable<Boolean> observeVipState() {
        Log.i(LOG_TAG, "checkPromotion()...");
        CheckPromotionParams params = new CheckPromotionParams();
        // The request carries only the platform and version name.
        params.setPlatform(infoService.getPlatform());
        params.setVersion(infoService.getVersionName());
        // The checkPromotion call is passed through RxCollectUtils.collectList and then mapped to
        // a Boolean by a SwitchFunction holding this instance.
        return RxCollectUtils.collectList(
                ServiceLocator.get(EnvironmentProvider.class)
                        .createService(PromotionApi.class)
                        .checkPromotion(params)
        ).map(new SwitchFunction(this));
    }

    @Override
    public Flowable<Boolean> observeRenewState() {
        Log.i(LOG_TAG, "checkUpdate()...");
        // Always emits false, subscribed on the event bus instance and delivered on the main
        // thread.
        return Flowable.just(false).subscribeOn(EventBus.getInstance()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void onDownloadResult(@NonNull AppUpdateServiceImpl pThis,
            @NonNull File file, Boolean isSuccess) {
        // isSuccess is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (isSuccess) {
            if (pThis.progressDialog != null) {
                String progressText = pThis.appContext.getString(R.string.MubuNative_Common_DownloadFinish);
                String buttonText = pThis.appContext.getString(R.string.MubuNative_Common_ReadyToInstall);
                ((ProgressDialogFragment) pThis.progressDialog).showCompleted(progressText, buttonText);
            }
            // The install activity starts whether or not a progress dialog is tracked.
            startInstallActivity(pThis.appContext, file);
        } else {
            if (pThis.progressDialog != null) {
                String errorMessage = pThis.appContext.getString(R.string.MubuNative_Common_NetErrorAndTryLater);
                ((ProgressDialogFragment) pThis.progressDialog).showError(errorMessage);
            }
        }
        // Runs on both the success and failure branches.
        pThis.disposables.d();
    }

    public static void onDownloadComplete(
            @NonNull AppUpdateServiceImpl pThis,
            @NonNull File apk,
            FragmentActivity activity,
            String downloadUrl, Boolean isDownloadSuccess) {
        if (isDownloadSuccess) {
            startInstallActivity(pThis.appContext, apk);
        } else {
            // On failure the download is retried into the same apk file, but only if storage
            // passes the check; otherwise the toast from checkStorageSpace is the only feedback.
            boolean spaceAvailable = pThis.checkStorageSpace();
            if (spaceAvailable) {
                pThis.progressDialog = ((UpdateDialogHelper) pThis.dialogHelper).showProgressDialog(activity,
                        null,
                        new PromotionDialogListener(pThis, 1));
                pThis.startDownload(downloadUrl, apk);
            }
        }
        // Cleared on every branch, so isActivityResumed can allow dialogs again.
        pThis.isDownloading = false;
        pThis.disposables.d();
    }

    private static void startInstallActivity(Context context, File file) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        intent.putExtra("apk.file.path", file.getPath());
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Boolean applyPromotion(AppUpdateServiceImpl pThis,
            CheckPromotionResponse response) {
        pThis.promotionResponse = response;
        // A null or empty info message means no promotion; the response is stored either way.
        boolean isNeedPromotion = !TextUtils.isEmpty(response.getInfoMessage());
        Log.i(LOG_TAG, "apply()... isNeedPromotion: " + isNeedPromotion);
        return isNeedPromotion;
    }

    public static void resetFirstCheck(AppUpdateServiceImpl pThis, Boolean isSuccess) {
        // Only a failed result re-arms firstCheck; a success leaves it as is.
        if (!isSuccess) {
            pThis.firstCheck = true;
        }
    }

    public static void clearProgressDialog(AppUpdateServiceImpl pThis) {
        Log.i(LOG_TAG, "dismiss progress dialog...");
        pThis.progressDialog = null;
    }

    public static void onDialogDismissed(@NonNull AppUpdateServiceImpl pThis) {
        Log.i(LOG_TAG, "dismiss progress dialog...");
        pThis.progressDialog = null;
    }

    public static void cleanUpdateDirectory(AppUpdateServiceImpl pThis) {
        try {
            // Deletes the whole update directory; any exception is reported instead of thrown.
            FileUtil.delete(new File(FileUtil.getUpdateDir(pThis.appContext)));
        } catch (Exception e) {
            LogUtil.reportException("update package directory can not clean!", e, "");
        }
    }

    private boolean checkStorageSpace() {
        boolean enoughSpace = true;
        long blockSize;
        long availableBlocks;
        long availableSize;
        File dataPath = Environment.getDataDirectory();
        StatFs dataFs = new StatFs(dataPath.getPath());
        blockSize = dataFs.getBlockSizeLong();
        availableBlocks = dataFs.getAvailableBlocksLong();
        // Converted to MiB in long arithmetic, e.g. 4096-byte blocks × 50,000 available blocks =
        // 204,800,000 bytes ≈ 195 MiB, which is below 250, so a toast is shown and false is
        // returned.
        availableSize = (blockSize * availableBlocks) / 1024 / 1024;
        if (availableSize < 250L) {
            enoughSpace = false;
            CustomToast.showFailed(appContext, appContext.getString(R.string.MubuNative_Common_LowMemoryAndTryLater));
        }
        return enoughSpace;
    }

    public void cancelAllDownloads() {
        for (DownloadTask task: downloadTasks) {
            // Null entries are skipped; each non-null task is cancelled on the shared download
            // queue.
            if (task != null) {
                DownloadManager.getInstance().getQueue().cancel(task);
            }
        }
    }

    static void showNetError(AppUpdateServiceImpl pThis) {
        if (pThis.progressDialog != null) {
            String errorMessage = pThis.appContext.getString(R.string.MubuNative_Common_NetErrorAndTryLater);
            ((ProgressDialogFragment) pThis.progressDialog).showError(errorMessage);
        }
    }

    public void retryDownload2(String url, String md5) {
        try {
            // The file name inside the update directory is built from md5; any exception from
            // building the path or starting the download is reported and shown as an
            // install-failed toast.
            File apk = new File(FileUtil.getUpdateDir(appContext),
                    String.format("mubu_android_%s.apk", md5));
            startDownload(url, apk);
        } catch (Exception e) {
            LogUtil.reportException("retryDownload()... failed", e, "");
            CustomToast.showFailed(appContext, appContext.getString(R.string.MubuNative_Common_InstallFailed));
        }
    }

    private void startDownload(String url, File file) {
        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);
        builder.setOverwrite(false);
        builder.setPriority(1);
        DownloadTask task = builder.build();
        // Writable by the owner only, readable and executable by everyone, set before the task is
        // queued.
        task.getFile().setWritable(true, true);
        task.getFile().setReadable(true, false);
        task.getFile().setExecutable(true, false);
        // The listener is attached before enqueue, so callbacks for this task reach
        // downloadListener; the task is then recorded for cancelAllDownloads.
        task.setListener(downloadListener);
        DownloadManager.getInstance().getQueue().enqueue(task);
        downloadTasks.add(task);
    }

    private boolean isActivityResumed(@NonNull FragmentActivity activity) {
        Lifecycle.State state = activity.getLifecycle().getCurrentState();
        Log.i(LOG_TAG, "activity != null and activity current state is：" + state);
        // Returns true only when the state is exactly RESUMED and no download is running.
        return state.compareTo(Lifecycle.State.RESUMED) == 0 && !isDownloading;
    }

    public void recordPromotionShown() {
        if (keyValueStore == null) {
            return;
        }
        // The time stored here is what shouldShowPromotionDialog measures the interval from.
        keyValueStore.put("last_show_promotion_dialog_time", System.currentTimeMillis());
    }

    public void recordUpdateDialogShown() {
        if (keyValueStore == null) {
            return;
        }
        // Kept under its own key, separate from the promotion timestamp.
        keyValueStore.put("last_show_update_dialog_time", System.currentTimeMillis());
    }
}
