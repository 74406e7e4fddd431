/*
 * Drives the account settings screen: attachView pulls its services from the view and builds the
 * AccountApi, after which each public action sends a request through AccountApi or a service and
 * reports back through AccountSettingView methods. Most subscriptions go through addDisposable, so
 * they are tied to the presenter's lifetime. Changing the avatar runs a permission check, then the
 * camera or gallery, then a base64 upload. Logout and the anonymous switch share one chain: meta
 * sync, an optional forced push over the bridge, a local preference reset and the service logout.
 * Two flags keep student-certificate requests from overlapping, and an account callback keeps the
 * shown account current between attachView and detachView.
 */
package account.setting

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.setting.api.AccountApi
import app.settings.AppPreferences
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.VipPurchaseService
import com.evtedor.app.contract.permission.PermissionCheckService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.login.bean.UnBindParam
import com.evtedor.app.contract.login.bean.WxOauthParam
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.util.FileUtil
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ApkUtils
import com.evtedor.app.util.MainLooper
import com.evtedor.app.facade.net.consumer.NetErrorConsumer
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.setting.R
import com.evtedor.setting.account.model.AndroidVersionCodeConfigDesc
import com.evtedor.setting.account.model.SetNameParams
import com.evtedor.setting.account.model.SetPhotoBase64Params
import com.evtedor.setting.account.model.SetPhotoBase64Response
import com.evtedor.setting.account.model.StudentCertificateInfoResponse
import com.evtedor.setting.util.AvatarUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import com.evtedor.app.facade.login.LoginRequestService
import com.evtedor.app.facade.login.LoginHelper
import mvp.BasePresenter
import app.net.response.EmptyResponseData
import app.bridge.PushManager
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 用户账号设置页面功能处理类
 *
 */
open class AccountSettingPresenter(private val activity: FragmentActivity) : BasePresenter<AccountSettingView>() {

    /**
     * All lateinit fields below are set only in attachView, so calling any method that uses them
     * before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var bridgeService: RNBridgeService
    private lateinit var docMetaService: DocMetaService
    private lateinit var accountService: AccountService

    /**
     * Built from featureService in attachView; the avatar, name, preference, WeChat, unbind and
     * student-certificate requests all go through it.
     */
    private lateinit var userApi: AccountApi

    /**
     * Kept as a field so detachView can remove the same instance that attachView registered.
     */
    private lateinit var accountListener: AccountService.AccountCallback
    private lateinit var permissionHelper: PermissionCheckService
    private lateinit var featureService: EnvironmentProvider
    private lateinit var promotionService: VipPurchaseService
    private lateinit var cloudConfigService: AppCloudConfigService

    /**
     * Whether the next certificate response should also open the certificate view; each call
     * overwrites it, even while a request is still running.
     */
    private var pendingCertificateResult: Boolean = false
    /**
     * True while a certificate request is running; it is set back to false on both success and
     * error, so a later call can start a new request.
     */
    private var certificateLoading: Boolean = false

    companion object {

        private const val TAG = "AccountSettingPresenter"
        /**
         * Request code that openGallery passes to startActivityForResult for both the pick intent
         * and the get-content intent; the activity matches its result against it.
         */
        const val REQUEST_CODE_GALLERY = 256
    }

    override fun attachView(mvpView: AccountSettingView) {
        super.attachView(mvpView)
        bridgeService = view.getService(RNBridgeService::class.java)
        docMetaService = view.getService(DocMetaService::class.java)
        accountService = view.getService(AccountService::class.java)
        featureService = view.getService(EnvironmentProvider::class.java)
        promotionService = view.getService(VipPurchaseService::class.java)
        cloudConfigService = view.getService(AppCloudConfigService::class.java)
        permissionHelper = view.getService(PermissionCheckService::class.java)

        // Needs featureService, so it must come after the getService calls above.
        userApi = featureService.createService(AccountApi::class.java)

        accountListener = AccountService.AccountCallback { account -> refreshAccount(account) }
        // The listener is registered here and removed in detachView.
        accountService.addAccountCallback(accountListener)
    }

    override fun detachView() {
        // accountListener is lateinit, so calling detachView without an earlier attachView throws.
        accountService.removeAccountCallback(accountListener)
        super.detachView()
    }

    /**
     * Called after a successful base64 upload; the response is not read. It clears the account the
     * same way renameUser does after a change, then tells the view and deletes the local image
     * file.
     */
    fun onAvatarUploaded(file: File, response: SetPhotoBase64Response) {
        accountService.clearAccount()
        view.onAvatarUploaded()
        AvatarUtil.clearFile(file)
    }

    /**
     * The JSBody from the forced push is not inspected; this only runs when the push emitted
     * successfully.
     */
    private fun doLogout(body: JSBody): SingleSource<Boolean> {
        return resetAndLogout()
    }

    /**
     * The preference writes and the push-token report run as soon as this is called, before the
     * returned Single is subscribed; callers reach it only at subscription time, through flatMap
     * or Single.defer. The logout flowable must emit exactly one item, or singleOrError fails the
     * Single.
     */
    private fun resetAndLogout(): Single<Boolean> {
        // 用户主动触发登出，清空已经记住的登录信息
        val preferences = AppPreferences.getSettingStore()
        // has_logged_in is set to true while the lock password, fingerprint flag and search
        // history are reset, and the original-image key is removed.
        preferences.put("has_logged_in", true)
        preferences.put("key_lock_password", "")
        preferences.put("key_lock_fingerprint", false)
        preferences.put("key_search_history", "")
        preferences.remove("key_upload_original_image")
        // 上报登出
        PushManager.getInstance().reportToken("logout")
        Log.i(TAG, "doLogout()...")
        return accountService.logoutFlowable()
            .singleOrError()
            .map { true }

    }

    /**
     * isSuccess is not read; the chain only reaches here on success.
     */
    private fun onLogoutSuccess(isSuccess: Boolean) {
        Log.i(TAG, "doLogout()... success")
        view.onLogoutSucceeded()
    }

    /**
     * Runs from doOnError when the forced push fails; the original error still flows on to
     * onLogoutError or onSyncBeforeAnonymousError. It runs syncMeta once more and ignores that
     * result; only if this second sync fails is the new error handed to an ErrorLogConsumer built
     * with the push error.
     */
    private fun onLogoutPrepareError(throwable: Throwable) {
        docMetaService.syncMeta().subscribe(
            { },
            { ErrorLogConsumer(throwable, 1).accept(it) }
        )
    }

    private fun onLogoutError(throwable: Throwable) {
        Log.e(TAG, "doLogout()... failed", throwable)
        view.onLogoutFailed()
    }

    /**
     * Only clears the account in accountService; nothing is pushed to the view directly.
     */
    fun syncAccountInfo() {
        accountService.clearAccount()
    }

    fun showCurrentAccount() {
        view.updateAccountInfo(accountService.getAccount())
    }

    /**
     * The cloud config value is cast to Number, so a non-numeric value throws ClassCastException.
     * Example: a config value of 120 against an installed version code of 118 gives hasNewVersion
     * true, so the red dot shows, and with openMarket the market opens. A config value of 118
     * against 118 gives false, so the dot hides and a tap shows the latest-version dialog.
     */
    fun checkNewVersion(openMarket: Boolean) {
        val hasNewVersion =
            (cloudConfigService.getConfig(AndroidVersionCodeConfigDesc()) as Number).toInt() > ApkUtils.getAppVersionCode(activity)
        if (!hasNewVersion) {
            // Only a tap on the version row is answered with the latest-version dialog; the check
            // made when the page opens just sets the red dot below.
            if (openMarket) {
                promotionService.showLatestVersionDialog(activity)
            }
        } else if (openMarket) {
            // open this app's page in the app market, falling back to any market app
            val context: Context = activity
            if (!TextUtils.isEmpty("com.evtedor.app")) {
                val uri = Uri.parse("market://details?id=" + "com.evtedor.app")
                val intent = Intent("android.intent.action.VIEW", uri)
                try {
                    if (!TextUtils.isEmpty("")) {
                        intent.setPackage("")
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e("AppStorePackageUtils", "launch market...", e)
                    try {
                        intent.setPackage(null)
                        context.startActivity(intent)
                    } catch (fallbackError: Exception) {
                        Log.e("AppStorePackageUtils", "launch default market...", fallbackError)
                    }
                }
            }
        }
        // Runs on every path, so the dot always follows the latest comparison, whether or not
        // openMarket was set.
        view.setUpdateRedDotVisible(hasNewVersion)
    }

    /**
     * The user has looked at the version row, so its red dot is cleared.
     */
    fun markVersionChecked() {
        view.setUpdateRedDotVisible(false)
    }

    /**
     * The map pairs each permission with the rationale text shown for it. The result arrives in
     * onCameraPermissionResult. Right after the request is issued, if the camera permission is not
     * yet granted and the host is a BaseActivity, a top toast explains what the camera and storage
     * are used for.
     */
    fun takePhoto2() {
        Log.i(TAG, "takePhoto()...")
        val ps = HashMap<String, String>(2)
        ps[Manifest.permission.CAMERA] =
            activity.getString(R.string.MubuNative_Common_PermissionCamera)
        permissionHelper.checkPermissions(
            activity,
            ps,
            true
        ) { granted -> onCameraPermissionResult(granted) }
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (activity is BaseActivity) {
                activity.showTopToast(
                    "存储和相机权限使用说明",
                    "帮助用户在新建或编辑文档内容时添加图片或照片；\n帮助用户从相册中选择图片或者拍摄照片作为头像"
                )
            }
        }
    }

    /**
     * A denial reports that no picture was chosen. Otherwise PictureSelector opens the camera for
     * images only, with SandboxUriToFileEngine as its sandbox file engine, and hands the result to
     * ImageSelectCallback, which passes the first item's sandbox path to the view.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (!granted) {
            view.showNoPictureSelected()
            return
        }
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(SandboxUriToFileEngine.INSTANCE)
            .forResult(ImageSelectCallback(this))
    }

    /**
     * Same pattern as takePhoto2 but for READ_EXTERNAL_STORAGE; the top toast shown here is hidden
     * again in openGallery once the result comes back.
     */
    fun choosePhoto2() {
        Log.i(TAG, "choosePhoto()...")
        permissionHelper.checkPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            activity.getString(R.string.MubuNative_Common_PermissionStorage),
            true
        ) { granted -> openGallery(granted) }
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (activity is BaseActivity) {
                activity.showTopToast(
                    "存储权限使用说明",
                    "帮助用户在新建或编辑文档内容时添加图片；\n帮助用户从相册中选择图片作为头像"
                )
            }
        }
    }

    /**
     * Hides the explanation toast first, whatever the result. With permission, ACTION_PICK on
     * external images is tried first; the GET_CONTENT intent, limited to JPEG and PNG, is tried
     * only when no activity resolves the pick intent. If neither resolves, nothing is started.
     */
    private fun openGallery(isGranted: Boolean) {
        if (activity is BaseActivity) {
            activity.hideTopToast()
        }
        if (isGranted) {
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            if (intent.resolveActivity(activity.packageManager) != null) {
                try {
                    activity.startActivityForResult(intent, REQUEST_CODE_GALLERY)
                } catch (e: ActivityNotFoundException) {
                    LogUtil.logError(
                        "openGallery ACTION_PICK startActivityForResult err",
                        e,
                        ""
                    )
                }
            } else {
                val getContentIntent = Intent("android.intent.action.GET_CONTENT")
                getContentIntent.type = "image/*"
                getContentIntent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/jpeg", "image/png"))
                if (getContentIntent.resolveActivity(activity.packageManager) != null) {
                    try {
                        activity.startActivityForResult(getContentIntent, REQUEST_CODE_GALLERY)
                    } catch (e: ActivityNotFoundException) {
                        LogUtil.logError(
                            "openGallery ACTION_GET_CONTENT startActivityForResult",
                            e,
                            ""
                        )
                    }
                }
            }
        } else {
            view.showNoPictureSelected()
        }
    }

    /**
     * The Uri is resolved to a file path through FileUtil; if the path is not a regular file,
     * failure is reported at once with no network work. Otherwise the file is read as base64 on
     * the IO scheduler, turned into SetPhotoBase64Params by PhotoParamsMapper and uploaded; the
     * flowable emits one item, so concatMap runs one upload.
     */
    fun uploadAvatar2(uri: Uri?) {
        Log.i(TAG, "uploadAvatar()...")
        val filePath = FileUtil.getImagePathByUri(view.getContext(), uri)

        val file = File(filePath)
        if (file.isFile) {
            view.showAvatarProgress()

            val base64Observable =
                FlowableCreate<String>({ emitter ->
                    emitter.onNext(FileUtil.fileToBase64(filePath))
                    emitter.onComplete()
                }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map { data -> PhotoParamsMapper.INSTANCE.apply(data) as SetPhotoBase64Params }
                    .concatMap { params: SetPhotoBase64Params -> uploadAvatarBase64(params) }

            // On success onAvatarUploaded deletes the local file; the error path hides the
            // progress and also deletes it, so the file is removed either way.
            addDisposable(
                base64Observable.subscribe(
                    { response: SetPhotoBase64Response ->
                        onAvatarUploaded(file, response)
                    },
                    object : NetToastErrorConsumer(view.getContext()) {
                        override fun acceptError(e: Throwable) {
                            Log.e(TAG, "uploadAvatar()... error", e)
                            view.hideAvatarProgress()
                            AvatarUtil.clearFile(file)
                        }
                    }
                )
            )
        } else {
            view.onAvatarUploadFailed()
        }
    }

    private fun uploadAvatarBase64(baseParams: SetPhotoBase64Params): Flowable<SetPhotoBase64Response> {
        return userApi.setPhotoBase64(baseParams).compose(NetDataTransformer())
    }

    /**
     * A null name is passed to SetNameParams as it is. On success the account in accountService is
     * cleared and a success toast is shown; here an error is only logged, besides whatever
     * NetToastErrorConsumer itself does.
     */
    fun renameUser(name: String?) {
        val renameParams = SetNameParams()
        renameParams.setName(name)
        addDisposable(
            userApi.setName(renameParams).compose(NetDataTransformer()).subscribe(
                { response: EmptyResponseData -> onRenameSuccess(response) },
                object : NetToastErrorConsumer(view.getContext()) {
                    override fun acceptError(e: Throwable) {
                        Log.e(TAG, "doRename()... error", e)
                    }
                }
            )
        )
    }

    private fun onRenameSuccess(response: EmptyResponseData) {
        Log.i(TAG, "doRename()...success")
        accountService.clearAccount()
        view.showSuccessToast()
    }


    /**
     * Sends only the upload_original_image key to the server, on the IO scheduler; the local
     * preference is not touched here. A success result goes to PictureSwitchSuccessConsumer.
     */
    fun uploadOriginalImageSetting(isOriginal: Boolean) {
        val settings = HashMap<String, Any>()
        settings["upload_original_image"] = isOriginal
        addDisposable(
            userApi.updatePreferences(settings)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { PictureSwitchSuccessConsumer.INSTANCE.accept(it) },
                    object : Consumer<Throwable> {
                        // failures are ignored
                        override fun accept(throwable: Throwable) {}
                    })
        )
    }

    /**
     * bindWeixinLogin and bindWeixinRegister send the same OAuth code to loginWithWechat. They
     * differ only in callbackType (1 here, 2 there) and in what a matching account leads to: here
     * the view is told the account was bound, there unbindWeixin runs.
     */
    fun bindWeixinLogin(code: String, login: AccountService.Account) {
        val wxOauthParams = WxOauthParam()
        wxOauthParams.callbackType = 1
        wxOauthParams.code = code
        addDisposable(
            userApi.loginWithWechat(wxOauthParams).compose(NetDataTransformer()).subscribe(
                { result: AccountService.Account? -> onWeixinBindResult(login, result) },
                object : NetToastErrorConsumer(activity) {
                    override fun acceptError(e: Throwable) {
                        view.showNoticeDialog("绑定失败")
                    }
                }
            )
        )
    }

    fun bindWeixinRegister(code: String, login: AccountService.Account) {
        val wxOauthParams = WxOauthParam()
        wxOauthParams.callbackType = 2
        wxOauthParams.code = code
        addDisposable(
            userApi.loginWithWechat(wxOauthParams).compose(NetDataTransformer()).subscribe(
                { result: AccountService.Account? -> onWeixinUnbindCheck(login, result) },
                object : NetToastErrorConsumer(activity) {
                    override fun acceptError(e: Throwable) {
                        view.showNoticeDialog("绑定失败")
                    }
                }
            )
        )
    }

    /**
     * The returned account is compared with the signed-in one by id: a match is reported as bound,
     * another id gets the already-bound dialog, and a null result shows nothing.
     */
    private fun onWeixinBindResult(login: AccountService.Account, result: AccountService.Account?) {
        if (result != null) {
            if (result.id == login.id) {
                view.onWechatBound(result)
            } else {
                view.showNoticeDialog("当前微信号已绑定其它青柚账号")
            }
        }
    }

    /**
     * Same id comparison as onWeixinBindResult, but a match starts unbindWeixin; a null result
     * ends without any message.
     */
    private fun onWeixinUnbindCheck(login: AccountService.Account, result: AccountService.Account?) {
        if (result != null) {
            if (result.id == login.id) {
                unbindWeixin()
            } else {
                view.showNoticeDialog("当前微信号已绑定其它青柚账号")
            }
        }
    }

    /**
     * validateUnique is set to true on every unbind; errors go to UnbindErrorSubscriber, which
     * gets this presenter and the activity.
     */
    fun unbindWeixin() {
        val param = UnBindParam()
        param.type = "weixin"
        param.validateUnique = true
        addDisposable(
            userApi.unbind(param).compose(NetDataTransformer()).subscribe(
                { response: EmptyResponseData -> onUnbindSuccess(response) },
                UnbindErrorSubscriber(this, activity)
            )
        )
    }

    private fun onUnbindSuccess(response: EmptyResponseData) {
        view.onWechatUnbound()
    }

    /**
     * Example: requestStudentCertificate(false) starts a request. requestStudentCertificate(true)
     * before it returns starts nothing new but sets the flag, so the finished response also opens
     * the certificate view. On error the loading flag resets and the status row is hidden.
     */
    fun requestStudentCertificate(isGetQuery: Boolean) {
        pendingCertificateResult = isGetQuery
        if (!certificateLoading) {
            certificateLoading = true
            addDisposable(
                userApi.getStudentCertificate().compose(NetDataTransformer()).subscribe(
                    { response: StudentCertificateInfoResponse -> onCertificateInfoLoaded(response) },
                    object : NetToastErrorConsumer(activity) {
                        override fun acceptError(throwable: Throwable) {
                            certificateLoading = false
                            view.hideStudentStatus()
                            Log.e(
                                TAG,
                                "getStudentCertificateInfo()... error",
                                throwable
                            )
                        }
                    })
            )
        }
    }

    private fun onCertificateInfoLoaded(response: StudentCertificateInfoResponse) {
        Log.i(TAG, "getStudentCertificateInfo()...success")
        certificateLoading = false
        if (pendingCertificateResult) {
            view.showStudentCertificate(response)
        }
        // The status row shows the certified string when isCertificated() is true, and otherwise
        // the response's own status text.
        val status = response.getStatusString(activity)
        var text = status
        if (response.isCertificated()) {
            text = activity.getString(R.string.MubuNative_Setting_Certified)
        }
        view.showStudentStatusText(text)
    }


    /**
     * Errors are only logged; a false result shows nothing.
     */
    fun checkPromotion2() {
        addDisposable(
            promotionService.checkPromotion().subscribe(
                { isNeedPromotion: Boolean -> onPromotionChecked(isNeedPromotion) },
                object : NetErrorConsumer() {
                    override fun acceptError(e: Throwable) {
                        Log.e(TAG, "checkPromotion()... error", e)
                    }
                }
            )
        )
    }

    private fun onPromotionChecked(isNeedPromotion: Boolean) {
        if (isNeedPromotion) {
            Log.i(TAG, "checkPromotion()... accept, isNeedPromotion = $isNeedPromotion")
            promotionService.showPromotionDialog(activity, true)
        }
    }

    private fun onSyncBeforeAnonymousError(throwable: Throwable) {
        Log.e(TAG, "doSyncBeforeAnonymous()... failed", throwable)
        view.onAnonymousFailed()
    }

    /**
     * syncMeta decides whether local changes must be pushed, and forcePushThenSync pushes them if
     * needed and logs out. checkFeature then gets an anonymous account through LoginHelper and
     * logs it in. The result waits one second before it reaches the main thread. The observer is
     * added to the disposables, so detaching disposes it.
     */
    fun syncBeforeAnonymous() {
        Log.i(TAG, "doSyncBeforeAnonymous()...")
        val syncSingle = SingleFlatMap<Boolean, Boolean>(docMetaService.syncMeta()) { shouldSync ->
            forcePushThenSync(shouldSync)
        }
        val singleLogout = SingleFlatMap<Boolean, Boolean>(syncSingle) { success ->
            checkFeature(success)
        }.delay(
            1L,
            TimeUnit.SECONDS
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
        val observer = ConsumerSingleObserver<Boolean>(
            { success -> onSyncBeforeAnonymousSuccess(success) },
            { t -> onSyncBeforeAnonymousError(t) }
        )
        singleLogout.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * ProcessKiller.INSTANCE is posted on MainLooper with a 200 ms delay, so it runs after this
     * callback and the view call have returned.
     */
    private fun onSyncBeforeAnonymousSuccess(res: Boolean) {
        Log.i(TAG, "doSyncBeforeAnonymous()... success")
        view.onPasswordChangeRequired()
        MainLooper.postDelayed(ProcessKiller.INSTANCE, 200L)
    }

    /**
     * Same sync, push and logout chain as syncBeforeAnonymous, but without the anonymous login or
     * the one-second delay; results come back on the main thread.
     */
    fun syncBeforeLogout() {
        Log.i(TAG, "doSyncBeforeLogout()...")
        val singleLogout = SingleFlatMap<Boolean, Boolean>(docMetaService.syncMeta()) { shouldSync ->
            forcePushThenSync(shouldSync)
        }.observeOn(
            AndroidSchedulers.mainThread()
        )
        val observer = ConsumerSingleObserver<Boolean>(
            { response -> onLogoutSuccess(response) },
            { t -> onLogoutError(t) }
        )
        singleLogout.subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Gets AccountService from the view again rather than using the field; the login flowable must
     * emit exactly one item, and the result is mapped to true.
     */
    private fun updateAccountInfo(account: AccountService.Account): SingleSource<Boolean> {
        return view.getService(AccountService::class.java).userLoginFlowable(account)
            .singleOrError()
            .map { true }
    }

    /**
     * The callback's account argument is not used; the view always gets whatever
     * accountService.getAccount() returns at that moment.
     */
    private fun refreshAccount(account: AccountService.Account?) {
        val currentAccount = accountService.getAccount()
        view.updateAccountInfo(currentAccount)
    }

    /**
     * The success flag is not read; flatMap only calls this after logout succeeded. The anonymous
     * account is fetched through a LoginRequestService built by EnvironmentProvider.
     */
    private fun checkFeature(success: Boolean): SingleSource<Boolean> {
        return LoginHelper.getAnonymousSingle(
            view.getService(EnvironmentProvider::class.java).createService(LoginRequestService::class.java)
        )
            .flatMap { account: AccountService.Account -> updateAccountInfo(account) }
    }

    /**
     * When no sync is needed, the forced push is skipped and logout runs directly.
     */
    private fun forcePushThenSync(shouldSyncBeforeLogout: Boolean): Single<Boolean> {
        // The true branch sends forcePushLocalChange over the bridge and needs exactly one JSBody
        // back; doOnError runs onLogoutPrepareError as a side effect and does not stop the error.
        // Single.defer in the else branch holds back resetAndLogout's preference writes until
        // subscription.
        return if (shouldSyncBeforeLogout) {
            bridgeService.sendMessageWithFlowable(
                NativeMessage("forcePushLocalChange", NativeParam()),
                JSBody::class.java
            )
                .singleOrError()
                .doOnError { throwable: Throwable -> onLogoutPrepareError(throwable) }
                .flatMap { body: JSBody -> doLogout(body) }
        } else {
            Single.defer { resetAndLogout() }
        }
    }
}
