/*
 * Controls in-app update and promotion prompts. It asks the server for a promotion message, then
 * decides whether a dialog may appear using stored timestamps, a per-version show counter and
 * intervals read from cloud config, and passes the actual display to AppUpdateView. To start an
 * update it checks any APK already in the update directory against the expected MD5 on an IO
 * thread, installing it if valid and otherwise downloading it with a single-connection
 * DownloadTask. One shared listener drives the progress dialog, verifies the finished file and
 * opens the install screen. The flags isDownloading and isCheckingApkValid decide which dialogs
 * may appear, and the stored times and counts change only when the update* methods are called.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.evtedor.app.contract.AppUpdateService;
import com.evtedor.app.contract.VipPurchaseService;
import com.evtedor.app.contract.AppVisibleService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.update.CheckUpdateBean;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.ApkUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NavigationUtils;
import com.evtedor.app.util.StorageUtils;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.widgets.Toast;
import com.evtedor.app.widgets.progressdialog.IProgressDialog;
import com.evtedor.common_app_lib.R;
import com.evtedor.common_app_lib.serviceimpl.update.api.UpdateApi;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionParams;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse;
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckUpdateResponse;
import com.evtedor.common_app_lib.serviceimpl.update.listener.DownloadApkListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Holds all update state in one instance; the view is built with this instance, so its callbacks
 * reach the same flags and stored responses.
 */
public class AppUpdateServiceImpl implements IAppUpdateController, VipPurchaseService {

    private static final String TAG = "AppUpdateServiceImpl";
    /**
     * The version name is filled into this pattern, so each version maps to one file in the update
     * directory and startUpdate can find a finished earlier download.
     */
    private static final String FORMAT_APK_NAME = "mubu_android_%s.apk";
    /**
     * A running download reports at most 99 on this scale; completion is signalled separately once
     * the checksum check passes.
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * Minimum free internal storage, in megabytes, before a download may start; below it
     * isStorageEnough shows a toast and refuses.
     */
    private static final int MIN_STORAGE_NEED_UNIT_MB = 250;
    /**
     * Non-null only while a progress dialog is open; the dismiss callbacks reset it to null, so
     * every use checks for null first.
     */
    private IProgressDialog mIProgressDialog = null;

    private IAppUpdateView mAppUpdateView;

    private CheckUpdateResponse mCheckUpdateResponse;
    private CheckPromotionResponse mCheckPromotionResponse;

    /**
     * Starts true, so the first query after construction returns true, and is set back to true
     * whenever the app goes to the background.
     */
    private boolean isShouldAutoCheck = true;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True from the start of startUpdate until its MD5 check succeeds or fails; while it is set,
     * isCanShowDialog blocks every dialog.
     */
    private boolean isCheckingApkValid;
    /**
     * Set by the listener's started callback and cleared in taskEnd; showUpdateDialog uses it to
     * reopen the progress dialog instead of the update prompt.
     */
    private boolean isDownloading;

    private AppSettingsManager mAppSettingsManager = new AppSettingsManager();
    /**
     * The preference key gets the running version code appended, so the show counter begins again
     * at zero under a new version code.
     */
    private String mKeyUpdateDialogShowCount;

    /**
     * These three limits are read once in the constructor from the cloud config entry and kept as
     * plain ints.
     */
    private int mShowPromotionDialogIntervalHours;
    private int mShowUpdateDialogIntervalHours;
    private int mUpdateDialogMaxShowCount;

    /**
     * Every enqueued task is kept here so cancelTasks can reach it.
     */
    private List<DownloadTask> mDownloadTasks = new ArrayList<>();
    private Context mContext;

    private InfoProvideService mInfoProvideService;

    private DownloadApkListener mDownloadApkListener;

    public AppUpdateServiceImpl(Application application) {
        mContext = application.getApplicationContext();
        mAppUpdateView = new AppUpdateView(this);
        mInfoProvideService = get(InfoProvideService.class);

        mKeyUpdateDialogShowCount = "app_update_dialog_show_count_" + mInfoProvideService.getVersionCode();
        AppVisibleService appVisibleService = get(AppVisibleService.class);
        AppCloudConfigService appCloudConfigService = get(AppCloudConfigService.class);

        // A new CheckUpdateBean is passed as the default for the lookup of this config key.
        CheckUpdateBean bean = appCloudConfigService.getConfigValue("check_update_interval_hours", new CheckUpdateBean());
        mShowPromotionDialogIntervalHours = bean.getShowPromotionDialogIntervalHours();
        mShowUpdateDialogIntervalHours = bean.getShowUpdateDialogIntervalHours();
        mUpdateDialogMaxShowCount = bean.getUpdateDialogMaxShowCount();

        //app退到后台后，下次回到前台时可再自动检查一次
        appVisibleService.getAppVisibleMonitor().observeForever(isVisible -> {
            if (!isVisible) {
                isShouldAutoCheck = true;
            }
        });

        // A single listener serves every download task, and it reads instance fields when each
        // callback runs, so it reports to whichever progress dialog is open at that moment.
        mDownloadApkListener = new DownloadApkListener() {

            @Override
            public void progress(DownloadTask task, long current, long total) {
                // Guards the division below: a zero total length skips this progress update
                // instead of dividing by zero.
                if (total == 0) {
                    Log.e(TAG, "totalLength is zero");
                    return;
                }
                // The multiplication happens in long before the division, e.g. current 30, total
                // 60 gives 3000 / 60 = 50. A finished download computes 100, which is clamped to
                // 99 below.
                int percent = (int) (current * MAX_PROGRESS / total);
                if (mIProgressDialog != null) {
                    mIProgressDialog.onUpdateProgress(Math.min(percent, MAX_PROGRESS - 1));
                }
            }

            @Override
            protected void started(@NonNull DownloadTask task) {
                Log.i(TAG, "task started()... ");
                isDownloading = true;
            }


            @Override
            protected void completed(@NonNull DownloadTask task) {
                File file = task.getFile();
                if (file != null) {
                    Log.i(TAG, "task completed()... " + file.getPath());
                    // Verification uses the MD5 from the stored update response, and installation
                    // starts only if it matches.
                    checkValidAndInstall(file, mCheckUpdateResponse.getData().getMd5());
                } else {
                    onDownLoadError();
                }
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                Log.i(TAG, "task canceled()...");
                // Cancelling clears the whole update directory in the background, which removes
                // the partial package along with any other files there.
                deleteOldApk();
            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                Log.e(TAG, "task error()... " + e);
                onDownLoadError();
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                super.taskEnd(task, cause, realCause, model);
                Log.i(TAG, "taskEnd()..." + realCause);
                // Cleared for every end cause, including errors and cancellation.
                isDownloading = false;
            }
        };
    }

    /**
     * Shows the network-error text in the open progress dialog; with no dialog open, the failure
     * produces no message.
     */
    private void onDownLoadError() {
        if (mIProgressDialog != null) {
            mIProgressDialog.onTaskFailed(mContext.getString(R.string.MubuNative_Common_NetErrorAndTryLater));
        }
    }

    @Override
    public Flowable<Boolean> checkPromotion() {
        Log.i(TAG, "checkPromotion()...");

        CheckPromotionParams params = new CheckPromotionParams();
        params.setPlatform(mInfoProvideService.getPlatform());
        params.setVersion(mInfoProvideService.getVersionName());

        Flowable<NetResponse<CheckPromotionResponse>> promotionResponseFlowable = get(NetService.class)
                .createApi(UpdateApi.class).checkPromotion(params);
        return promotionResponseFlowable
                .compose(new NetDataTransformer<>())
                .map(checkUpdateResponse -> {
                    // The response is stored so that showPromotionDialog can show it later.
                    AppUpdateServiceImpl.this.mCheckPromotionResponse = checkUpdateResponse;
                    // A null or empty info message means there is no promotion, so "" maps to
                    // false.
                    boolean isNeedPromotion = !TextUtils.isEmpty(checkUpdateResponse.getInfoMessage());
                    Log.i(TAG, "apply()... isNeedPromotion: " + isNeedPromotion);
                    return isNeedPromotion;
                });
    }

    @Override
    public Flowable<Boolean> checkUpdate() {
        Log.i(TAG, "checkUpdate()...");

        // 暂不检查更新，始终返回 false
        return Flowable.just(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String getDigitalVersionName(String src) {
        // example: src=v1.4.0 , target=1.4.0
        Pattern pattern = Pattern.compile("[^0-9^.]");
        Matcher matcher = pattern.matcher(src);
        return matcher.replaceAll("").trim();
    }


    @Override
    public boolean isShouldAutoCheck() {
        // Reading the flag also resets it, so after a return to the foreground two calls give true
        // and then false.
        if (isShouldAutoCheck) {
            isShouldAutoCheck = false;
            return true;
        }
        return false;
    }

    /**
     * 判断是否加载弹窗
     */
    private boolean isTimeToShowUpdateDialog() {
        if (mAppSettingsManager != null) {
            // The per-version cap is checked before the time gate, so once the cap is reached,
            // automatic prompts stop for this version.
            if (isUpdateDialogShowOverCount()) {
                return false;
            }
            long lastShowTime = mAppSettingsManager.get("last_show_update_dialog_time", 0L);
            long nowTime = System.currentTimeMillis();
            // Integer division truncates to whole hours: 5h59m elapsed gives 5, which still fails
            // a 6-hour interval. With no stored time the default of 0 makes the elapsed value very
            // large, so the check passes.
            long interval = (nowTime - lastShowTime) / 1000 / 60 / 60;
            return interval >= mShowUpdateDialogIntervalHours;
        }
        return false;

    }

    private boolean isTimeToShowPromotionDialog() {
        if (mAppSettingsManager != null) {
            long lastShowTime = mAppSettingsManager.get("last_show_promotion_dialog_time", 0L);
            long nowTime = System.currentTimeMillis();
            long interval = (nowTime - lastShowTime) / 1000 / 60 / 60;
            return interval >= mShowPromotionDialogIntervalHours;
        }
        return false;

    }

    private boolean isUpdateDialogShowOverCount() {
        // With a configured maximum of 0 this is true from the start, so automatic update prompts
        // never pass.
        return mAppSettingsManager.get(mKeyUpdateDialogShowCount, 0) >= mUpdateDialogMaxShowCount;
    }

    private boolean isCanShowDialog(FragmentActivity activity) {
        Lifecycle.State currentState = activity.getLifecycle().getCurrentState();
        Log.i(TAG, "activity != null and activity current state is：" + currentState);
        //activity 必须处于 resumed 状态
        boolean isResume = currentState.compareTo(Lifecycle.State.RESUMED) == 0;
        // 正在校验安装包的时候不弹
        boolean isChecking = isCheckingApkValid;
        // Both conditions must hold: the activity's state must equal RESUMED exactly, so STARTED
        // or CREATED fail, and no startUpdate MD5 check may be running.
        return isResume && !isChecking;
    }

    @Override
    public void showLatestVersionDialog(FragmentActivity activity) {
        // Does nothing when the activity is not resumed or an APK check is running.
        if (isCanShowDialog(activity)) {
            Log.i(TAG, "showLatestVersionDialog()...");
            mAppUpdateView.onShowLatestVersionDialog(activity);
        }
    }

    @Override
    public void showUpdateDialog(FragmentActivity activity, boolean isManual) {
        // Nothing is shown until an update response has been stored.
        if (isCanShowDialog(activity) && mCheckUpdateResponse != null) {
            // While a download runs, only a manual request reopens the progress dialog; automatic
            // checks show nothing.
            if (isDownloading) {
                // 如果正在下载更新时，点击弹窗时直接展示进度弹窗
                if (isManual) {
                    Log.i(TAG, "ShowProgressDialog()...");
                    // The returned dialog becomes the listener's target, so progress continues
                    // there; dismissing it only drops the reference and leaves the download
                    // running.
                    mIProgressDialog = mAppUpdateView.onShowProgressDialog(activity, mCheckUpdateResponse, () -> {
                        Log.i(TAG, "dismiss progress dialog...");
                        mIProgressDialog = null;
                    });
                }
            } else if (isManual || isTimeToShowUpdateDialog()) {
                // Manual requests skip both the time gate and the per-version count cap; automatic
                // requests must pass both.
                Log.i(TAG, "showUpdateDialog()...");
                mAppUpdateView.onShowUpdateDialog(activity, mCheckUpdateResponse, isManual);
            }
        }
    }

    @Override
    public void showPromotionDialog(FragmentActivity activity, boolean isManual) {
        // Unlike the update dialog, the promotion dialog has no show-count cap, only the time
        // interval.
        if (isCanShowDialog(activity) && (mCheckPromotionResponse != null)
                && (isManual || isTimeToShowPromotionDialog())) {
            Log.i(TAG, "showPromotionDialog()...");
            mAppUpdateView.onShowPromotionDialog(activity, mCheckPromotionResponse, isManual);
        }
    }

    @Override
    public void updateShowPromotionDialogTime() {
        if (mAppSettingsManager != null) {
            // Stores epoch milliseconds, which isTimeToShowPromotionDialog later subtracts from
            // the current time.
            mAppSettingsManager.put("last_show_promotion_dialog_time", System.currentTimeMillis());
        }
    }

    @Override
    public void updateShowUpdateDialogTime() {
        if (mAppSettingsManager != null) {
            mAppSettingsManager.put("last_show_update_dialog_time", System.currentTimeMillis());
        }
    }

    @Override
    public void updateShowUpdateDialogCount() {
        if (mAppSettingsManager != null) {
            int count = mAppSettingsManager.get(mKeyUpdateDialogShowCount, 0);
            // The counter stops at the maximum, so once it gets there isUpdateDialogShowOverCount
            // stays true for this version.
            if (count < mUpdateDialogMaxShowCount) {
                mAppSettingsManager.put(mKeyUpdateDialogShowCount, count + 1);
            }
        }

    }

    private boolean isStorageEnough() {
        if (StorageUtils.getAvailableInternalMemorySizeMB() < MIN_STORAGE_NEED_UNIT_MB) {
            Toast.showFailureText(mContext, mContext.getString(R.string.MubuNative_Common_LowMemoryAndTryLater));
            return false;
        }
        return true;
    }


    /**
     * 开始更新：本地已有有效apk则直接安装，否则下载
     */
    @Override
    public void startUpdate(FragmentActivity activity, String apkDownloadUrl, String versionName, String md5) {
        Log.i(TAG, "startUpdate()...");
        // Set before the asynchronous check so no dialog can appear until the subscriber clears
        // it.
        isCheckingApkValid = true;
        // This is the same path the download writes to, so a package fetched earlier for this
        // version is found again.
        File apkFile = new File(FileUtil.getUpdatePackageDirPath(mContext), String.format(FORMAT_APK_NAME, versionName));
        Disposable disposable = Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // Skips the check when the subscription was disposed before the IO thread
                    // started.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(ApkUtils.isApkValid(mContext, apkFile, md5));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    if (isValid) {
                        // A valid cached package is installed directly, with no progress dialog
                        // and no download.
                        mContext.startActivity(InstallApkActivity.newIntent(mContext, apkFile.getPath()));
                    } else if (isStorageEnough()) {
                        mIProgressDialog = mAppUpdateView.onShowProgressDialog(activity, mCheckUpdateResponse, () -> {
                                    Log.i(TAG, "dismiss progress dialog...");
                                    mIProgressDialog = null;
                                }
                        );
                        // The progress dialog opens before the task is enqueued, so the first
                        // progress callbacks already have a target.
                        downloadApk(apkDownloadUrl, apkFile);
                    }
                    isCheckingApkValid = false;
                    // clear disposes and empties the shared composite once the result has been
                    // handled.
                    mCompositeDisposable.clear();
                }, exception -> {
                    Log.e(TAG, "startUpdate()...", exception);
                    isCheckingApkValid = false;
                    Toast.showFailureText(mContext, mContext.getString(R.string.MubuNative_Common_InstallFailed));
                    mCompositeDisposable.clear();
                });
        // Keeping the disposable lets a later clear dispose the check if it is still pending.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 重新下载apk
     */
    @Override
    public void retryDownload(String apkDownloadUrl, String newVersion) {
        try {
            // Builds the same per-version path as startUpdate, but skips the cached-file and
            // storage checks and opens no new progress dialog.
            File apkFile = new File(FileUtil.getUpdatePackageDirPath(mContext), String.format(FORMAT_APK_NAME, newVersion));
            downloadApk(apkDownloadUrl, apkFile);
        } catch (Exception e) {
            // Any exception while building or enqueueing the task is reported and shown as an
            // install failure.
            Log.reportException("retryDownload()... failed", e);
            Toast.showFailureText(mContext, mContext.getString(R.string.MubuNative_Common_InstallFailed));
        }
    }

    // 下载apk
    private void downloadApk(@NonNull String apkDownloadUrl, @NonNull File apkFile) {
        // setPassIfAlreadyCompleted(false) forces a fresh download even if the task appears
        // complete, and a single connection fetches the file as one stream.
        DownloadTask downloadTask = new DownloadTask.Builder(apkDownloadUrl, apkFile)
                .setPassIfAlreadyCompleted(false)
                .setConnectionCount(1)
                .build();
        // Permission bits are set on the target path before the download starts: write is limited
        // to the owner, while read and execute are granted to everyone.
        downloadTask.getFile().setWritable(true, true);
        downloadTask.getFile().setReadable(true, false);
        downloadTask.getFile().setExecutable(true, false);
        downloadTask.enqueue(mDownloadApkListener);
        mDownloadTasks.add(downloadTask);
    }

    /**
     * 检查apk有效性
     */
    private void checkValidAndInstall(File apkFile, String apkMd5) {
        Log.i(TAG, "checkValidAndInstall()...");
        Disposable disposable = Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Runs on the IO thread because hashing the whole file can take a while.
                    emitter.onNext(ApkUtils.isApkValid(mContext, apkFile, apkMd5));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    // The success text appears only if a progress dialog is still open;
                    // installation starts either way.
                    if (isValid) {
                        if (mIProgressDialog != null) {
                            mIProgressDialog.onTaskSuccess(
                                    mContext.getString(R.string.MubuNative_Common_DownloadFinish),
                                    mContext.getString(R.string.MubuNative_Common_ReadyToInstall));
                        }
                        mContext.startActivity(InstallApkActivity.newIntent(mContext, apkFile.getPath()));
                    } else {
                        // A checksum mismatch is reported in the same way as a network failure.
                        onDownLoadError();
                    }
                    mCompositeDisposable.clear();
                }, exception -> {
                    Log.e(TAG, "checkValidAndInstall()...", exception);
                    if (mIProgressDialog != null) {
                        // An error inside the check itself shows the dialog's generic
                        // unknown-error state instead.
                        mIProgressDialog.onUnknownError();
                    }
                    mCompositeDisposable.clear();
                });
        mCompositeDisposable.add(disposable);
    }

    private void deleteOldApk() {
        // Runs on an IO scheduler thread so cleaning the directory does not block the callback
        // that called it; failures are reported, not rethrown.
        Schedulers.io().scheduleDirect(() -> {
            try {
                File file = new File(FileUtil.getUpdatePackageDirPath(mContext));
                FileUtil.cleanDirectory(file);
            } catch (Exception e) {
                Log.reportException("update package directory can not clean!", e);
            }
        });
    }

    /**
     * 停止下载
     */
    @Override
    public void cancelTasks() {
        // Null entries are skipped, and the list itself is not emptied here.
        for (DownloadTask downloadTask : mDownloadTasks) {
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        }
    }

    @Override
    public void jumpToGooglePlay(FragmentActivity activity) {
        try {
            Log.i(TAG, "jumpToGooglePlay()...");
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uses the app's own package name, so the store page shown is this app's.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.setData(uri);
            // Limiting the intent to the store package makes resolveActivity return null when the
            // store app is absent, which sends the user to the browser fallback.
            intent.setPackage("com.android.vending");
            boolean isResolved = intent.resolveActivity(packageManager) != null;
            if (isResolved) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                NavigationUtils.startWebBrowser(activity, url);
            }
        } catch (Exception e) {
            // A failure opening either target ends with a failure toast.
            Log.e(TAG, "jumpToGooglePlay()... error", e);
            Toast.showFailureText(activity, activity.getText(R.string.MubuNative_Setting_OpenGooglePlayFailed));
        }
    }
}
