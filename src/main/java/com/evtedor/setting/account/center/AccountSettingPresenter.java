/*
 * Drives the account settings screen. It takes its services from the attached view and reloads the
 * user into the view on each account update. It runs the user's actions as RxJava chains whose
 * results go back to the view as callbacks: picking and uploading an avatar, renaming, logging
 * out, switching to the anonymous mode, update and promotion checks, and the student certification
 * lookup. attachView must run before any action, because it fills the service fields and the
 * network API that the other methods read. detachView unregisters the same observer instance that
 * attachView registered. choosePhoto and takePhoto only obtain an image and report it to the view,
 * while uploadAvatar separately sends a file given by Uri.
 */
package com.evtedor.setting.account.center;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AppUpdateService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.app.contract.rnbridge.NativeMessage;
import com.evtedor.app.contract.rnbridge.NativeParam;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.facade.login.LoginHelper;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.net.consumer.NetErrorConsumer;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.FileProviderUtils;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.widgets.Toast;
import com.evtedor.setting.R;
import com.evtedor.setting.account.api.SettingApi;
import com.evtedor.setting.account.model.SetNameParams;
import com.evtedor.setting.account.model.SetPhotoBase64Params;
import com.evtedor.setting.util.AvatarUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class AccountSettingPresenter extends BaseMvpPresenter<IAccountSettingView> {


    private static final String TAG = "AccountSettingPresenter";
    /**
     * Host activity, used for permission requests, the camera picker, resource strings and
     * dialogs. It is also tested for BaseActivity so the top permission-explanation banner can be
     * shown or hidden.
     */
    private FragmentActivity mActivity;
    private AccountService mAccountService;
    /**
     * Kept as a field so that detachView unregisters the exact instance that attachView
     * registered.
     */
    private AccountService.AccountUpdateObserver mAccountUpdateObserver;
    private SettingApi.NetApi mNetApi;
    private NetService mNetService;
    private AppUpdateService mAppUpdateService;
    private RNBridgeService mRNBridgeService;
    private DocMetaService mDocMetaService;
    private PermissionCheckService mPermissionCheckService;
    /**
     * True while a certification request is in flight. Both the success path and the error path
     * reset it, so at most one request runs at a time.
     */
    private boolean mGettingStudentCertificateInfo = false;
    /**
     * Holds the last showDialog value passed in. It is read only when the response arrives, so a
     * call made while a request is pending still decides whether the dialog appears.
     */
    private boolean mShowStudentCertificateInfoDialog = false;

    public AccountSettingPresenter(FragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void attachView(IAccountSettingView view) {
        super.attachView(view);
        // Services come from the view, so super.attachView must run first. initService must also
        // come before createApi, which needs mNetService.
        initService();
        mNetApi = mNetService.createApi(SettingApi.NetApi.class);
        // The observer is created before it is registered. It ignores the account it is given and
        // reloads the logged-in user instead.
        mAccountUpdateObserver = account -> getUserDataToUpdateUI();
        registerAccountUpdateListener();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops account updates from reaching getUserDataToUpdateUI once the view is detached.
        unregisterAccountUpdateListener();
    }

    private void initService() {
        mRNBridgeService = this.getView().getService(RNBridgeService.class);
        mDocMetaService = this.getView().getService(DocMetaService.class);
        mAccountService = this.getView().getService(AccountService.class);
        mNetService = this.getView().getService(NetService.class);
        mAppUpdateService = this.getView().getService(AppUpdateService.class);
        mPermissionCheckService = getView().getService(PermissionCheckService.class);
    }


    /**
     * 从数据库中获取到用户信息，并更新到界面
     */
    public void getUserDataToUpdateUI() {
        // Reads the logged-in user from the account service and passes it straight to the view.
        // The account-update observer takes this same path.
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        getView().updateUI(account);
    }

    /**
     * Choose Photo
     */
    public void choosePhoto() {
        Log.i(TAG, "choosePhoto()...");
        // The callback runs when the permission check finishes. It first removes the explanation
        // banner, then opens the gallery with 256 as the code, or reports a cancel to the view if
        // permission was denied.
        mPermissionCheckService.checkPermission(mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                mActivity.getString(R.string.MubuNative_Common_PermissionStorage), true, isPermissionOk -> {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).hideTopToast();
            }
            if (isPermissionOk) {
                FileProviderUtils.openGallery(mActivity, 256);
            } else {
                getView().onSelectImageCancel();
            }
        });
        // Runs right after the request is issued. The banner explaining storage use appears only
        // while the permission is not yet granted, and the callback above hides it again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showTopToast("存储权限使用说明", "帮助用户在新建或编辑文档内容时添加图片；\n帮助用户从相册中选择图片作为头像");
            }
        }
    }

    /**
     * Take Photo
     */
    public void takePhoto() {
        Log.i(TAG, "takePhoto()...");
        // Only the camera permission is requested; the map pairs it with the explanation text that
        // the permission service shows.
        HashMap<String, String> permMapTips = new HashMap<>(2);
        permMapTips.put(Manifest.permission.CAMERA, mActivity.getString(R.string.MubuNative_Common_PermissionCamera));
        mPermissionCheckService.checkPermissions(mActivity, permMapTips,
                true, isPermissionOk -> {
                    if (isPermissionOk) {
                        int mimeType = SelectMimeType.ofImage();
                        PictureSelector.create(mActivity)
                                .openCamera(mimeType)
                                .setSandboxFileEngine((context, srcPath, mineType, call) -> {
                                    String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType);
                                    call.onCallback(srcPath, sandboxPath);
                                })
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first captured item is used, and its sandbox
                                        // path goes to the view.
                                        LocalMedia media = result.get(0);
                                        getView().onCaptureImage(media.getSandboxPath());
                                    }
                                    @Override
                                    public void onCancel() {
                                        getView().onSelectImageCancel();
                                    }
                                });
                    } else {
                        getView().onSelectImageCancel();
                    }
                });

        // Same banner logic as choosePhoto, but keyed on the camera permission.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showTopToast("存储和相机权限使用说明",
                        "帮助用户在新建或编辑文档内容时添加图片或照片；\n帮助用户从相册中选择图片或者拍摄照片作为头像");
            }
        }
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(Uri uri) {
        Log.i(TAG, "uploadAvatar()...");
        // The Uri is resolved to a file path. Anything that is not a regular file skips the upload
        // and reports onUploadFailed.
        final String path = FileUtil.getImagePathByUri(getView().getContext(), uri);
        final File file = new File(path);
        if (file.isFile()) {
            getView().onUploadAvatarStart();
            // Base64 encoding runs on the io scheduler inside the Flowable. The string is then
            // wrapped in SetPhotoBase64Params and sent through concatMap, so one encoded image
            // yields one request.
            add(Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                emitter.onNext(FileUtil.fileToBase64(path));
                emitter.onComplete();
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map(data -> {
                        final SetPhotoBase64Params params = new SetPhotoBase64Params();
                        params.setData(data);
                        return params;
                    })
                    .concatMap(setPhotoBase64Params -> mNetApi.setPhotoBase64(setPhotoBase64Params))
                    .compose(new NetDataTransformer<>())
                    .subscribe(setPhotoBase64Response -> {
                        // On success the user info is pulled again and the local file is cleared.
                        // The error consumer also clears it, so the file is removed on either
                        // outcome.
                        pullUserData();
                        getView().onUploadAvatarSuccess();
                        AvatarUtil.clearFile(file);
                    }, new NetToastErrorConsumer(getView().getContext()) {
                        @Override
                        public void acceptError(Throwable e) {
                            Log.e(TAG, "uploadAvatar()... error", e);
                            getView().onUploadAvatarFailed();
                            AvatarUtil.clearFile(file);
                        }
                    }));
        } else {
            getView().onUploadFailed();
        }
    }

    /**
     * 重命名
     */
    public void doRename(String text) {
        // Sends the name exactly as given. On success the user info is pulled again and the view
        // is told; a failure is only logged here, and the view gets no failure callback.
        SetNameParams setNameParams = new SetNameParams();
        setNameParams.setName(text);
        add(mNetApi.setName(setNameParams)
                .compose(new NetDataTransformer<>())
                .subscribe(dataEmpty -> {
                    Log.i(TAG, "doRename()...success");
                    pullUserData();
                    getView().onChangeSuccess();
                }, new NetToastErrorConsumer(getView().getContext()) {
                    @Override
                    public void acceptError(Throwable e) {
                        Log.e(TAG, "doRename()... error", e);
                    }
                }));
    }

    /**
     * 退出登录前，forcePushLocalChange + syncMeta
     */
    public void doSyncBeforeLogout() {
        Log.i(TAG, "doSyncBeforeLogout()...");
        // The sync and logout chain can finish off the main thread, so its result is moved to the
        // main thread before the view is called.
        add(manualSyncSilent().observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Log.i(TAG, "doLogout()... success");
                    getView().onLogoutSuccess();
                }, throwable -> {
                    Log.e(TAG, "doLogout()... failed", throwable);
                    getView().onLogoutFailed();
                }));
    }

    /**
     * 静默同步一次。包含 forcePushLocalChange + syncMeta + logout
     */
    private Single<Boolean> manualSyncSilent() {
        // syncMeta emits whether local data is still dirty. Only when it is dirty is a forced push
        // requested from the React Native side before logout.
        return mDocMetaService.syncMeta().flatMap(isLocalDirty -> {
            if (isLocalDirty) {
                // singleOrError fails if the bridge emits no reply or more than one. doOnError
                // starts an extra syncMeta as a side effect but does not swallow the error, so
                // logout is skipped and the caller's failure callback runs.
                return mRNBridgeService.sendMessageWithFlowable(new NativeMessage("forcePushLocalChange", new NativeParam()), JSBody.class)
                        .singleOrError()
                        .doOnError(__ -> {
                            // 退出登录前，若无法保证强推（RN侧失败）则同步一次本地change同时拉取服务端数据。
                            mDocMetaService.syncMeta().subscribe(__1 -> {
                            }, e -> {
                                Log.e(TAG, "syncMeta()... failed", e);
                            });
                        })
                        .flatMap(jsBody -> logout());
            }
            // With nothing dirty logout runs directly, without a forced push.
            return logout();
        });
    }

    private Single<Boolean> logout() {
        // The has_logged_in flag is written as true before the logout request, so it stays set
        // even if logout then fails.
        new AppSettingsManager().put("has_logged_in", true);
        Log.i(TAG, "doLogout()...");
        // The result maps to true whatever value the logout stream emits. The stream must emit
        // exactly one item, or singleOrError turns the result into an error.
        return mAccountService.logoutFlowable().singleOrError().map(aBoolean -> true);
    }

    /**
     * 退出登录到疾速模式前，forcePushLocalChange + syncMeta
     */
    public void doSyncBeforeAnonymous() {
        Log.i(TAG, "doSyncBeforeAnonymous()...");
        // After sync and logout, an anonymous account is fetched through a new LoginRequestService
        // API and logged in. A failure at any step goes to onLogoutToAnonymousFailed. The
        // one-second delay holds back only success, since delay does not hold back errors by
        // default, and observeOn then moves the result to the main thread.
        add(manualSyncSilent().flatMap(aBoolean -> LoginHelper.getAnonymousSingle(getView().getService(NetService.class).createApi(LoginRequestService.class))
                .flatMap(account -> getView().getService(AccountService.class).userLoginFlowable(account).singleOrError().map(__ -> true)))
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    Log.i(TAG, "doSyncBeforeAnonymous()... success");
                    getView().onLogoutToAnonymousSuccess();
                    // 延时200ms后结束当前进程
                    MainLooper.postDelayed(() ->
                            android.os.Process.killProcess(android.os.Process.myPid()), 200);
                }, throwable -> {
                    Log.e(TAG, "doSyncBeforeAnonymous()... failed", throwable);
                    getView().onLogoutToAnonymousFailed();
                }));
    }

    //监听登录
    private void registerAccountUpdateListener() {
        mAccountService.registerAccountUpdateObserver(mAccountUpdateObserver);
    }

    // 取消监听登录
    private void unregisterAccountUpdateListener() {
        mAccountService.unregisterAccountUpdateObserver(mAccountUpdateObserver);
    }

    /**
     * pull用户信息到数据库
     */
    public void pullUserData() {
        // Any value returned by syncUserInfo is ignored, and callers do not wait for the sync to
        // finish.
        mAccountService.syncUserInfo();
    }

    /**
     * 检查拉新消息
     */
    public void checkPromotion() {
        // A false result does nothing and only true opens the promotion dialog. Errors are only
        // logged, with no message to the user.
        add(mAppUpdateService.checkPromotion().subscribe(isNeedPromotion -> {
            if (isNeedPromotion) {
                Log.i(TAG, "checkPromotion()... accept, isNeedPromotion = " + isNeedPromotion);
                mAppUpdateService.showPromotionDialog(this.mActivity, true);
            }
        }, new NetErrorConsumer() {
            @Override
            public void acceptError(Throwable e) {
                Log.e(TAG, "checkPromotion()... error", e);
            }
        }));
    }

    /**
     * 检查更新
     */
    public void checkAppUpdate() {
        // Every successful check shows a dialog: the update dialog when an update is needed,
        // otherwise the latest-version dialog. A failure shows a toast instead.
        add(mAppUpdateService.checkUpdate().subscribe(
                isNeedUpdate -> {
                    Log.i(TAG, "checkAppUpdate()... accept, isNeedUpdate = " + isNeedUpdate);
                    if (isNeedUpdate) {
                        mAppUpdateService.showUpdateDialog(this.mActivity, true);
                    } else {
                        mAppUpdateService.showLatestVersionDialog(this.mActivity);
                    }
                },
                new NetErrorConsumer() {
                    @Override
                    public void acceptError(Throwable e) {
                        Log.e(TAG, "checkAppUpdate()... acceptError()", e);
                        Toast.showFailureText(AccountSettingPresenter.this.mActivity, mActivity.getText(R.string.MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater));
                    }
                }));
    }

    /**
     * 获取学生认证信息
     */
    public void getStudentCertificateInfo(boolean showDialog) {
        // The flag is stored before the in-flight check. For example, a call with false followed
        // by a call with true while the first request is pending shows the dialog when that
        // request returns.
        mShowStudentCertificateInfoDialog = showDialog;
        if (mGettingStudentCertificateInfo) {
            return;
        }
        mGettingStudentCertificateInfo = true;
        add(mNetApi.getStudentCertificateInfo()
                .compose(new NetDataTransformer<>())
                .subscribe(studentCertificateInfoResponse -> {
                    Log.i(TAG, "getStudentCertificateInfo()...success");
                    mGettingStudentCertificateInfo = false;
                    if (mShowStudentCertificateInfoDialog) {
                        getView().showStudentCertificateInfo(studentCertificateInfoResponse);
                    }
                    // The server's status string is shown unless isCertificated is true, in which
                    // case the fixed certified label replaces it.
                    String certificationStatus = studentCertificateInfoResponse.getStatusString(mActivity);
                    if (studentCertificateInfoResponse.isCertificated()) {
                        certificationStatus = mActivity.getString(R.string.MubuNative_Setting_Certified);
                    }
                    getView().showStudentCertificateResult(certificationStatus);
                }, new NetToastErrorConsumer(mActivity) {
                    @Override
                    public void acceptError(Throwable e) {
                        // Clearing the in-flight flag on error as well lets the next call start a
                        // new request.
                        mGettingStudentCertificateInfo = false;
                        getView().loadStudentCertificateResultFailed();
                        Log.e(TAG, "getStudentCertificateInfo()... error", e);
                    }
                }));
    }
}
