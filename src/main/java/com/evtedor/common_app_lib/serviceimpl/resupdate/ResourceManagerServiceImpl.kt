/*
 * Resolves the local path and version the app should load for each resource type, keeping one
 * LocalVersionInfo record per type in AppSettingsManager, keyed by entry 5 of that type's config
 * map. Construction pulls collaborators from Koin and picks the environment. For every ResType it
 * then rewrites the latest fields on first install or after an app upgrade, and copies them into
 * the working fields. Six seconds later an update check runs. After that, each move to the
 * background triggers another check, throttled to one per five minutes of uptime.
 */
package com.evtedor.common_app_lib.serviceimpl.resupdate

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.text.TextUtils

import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.AppVisibleService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.res.ResourceManagerService
import com.evtedor.app.contract.res.ResourceManagerService.ResType
import com.evtedor.app.contract.res.ResourceManagerService.ResourceInfo
import com.evtedor.app.util.DebugChecker
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.common_app_lib.serviceimpl.resupdate.bean.GeckoHotfixConfig
import com.evtedor.common_app_lib.serviceimpl.resupdate.bean.LocalVersionInfo
import com.evtedor.common_app_lib.serviceimpl.resupdate.config.EnvType
import com.evtedor.common_app_lib.serviceimpl.resupdate.config.ResourceConfig

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

import org.koin.java.KoinJavaComponent.get

class ResourceManagerServiceImpl(application: Application) : ResourceManagerService {
    private val mCompositeDisposable = CompositeDisposable()
    private val mAppConfigManager = AppSettingsManager()
    private var mApplicationContext: Context? = null
    private var mInfoService: InfoProvideService
    private var mAnalyticService: AnalyticService
    private var mAppVisibleService: AppVisibleService
    private var mConnectionService: ConnectionService
    private var mEnginneringModeService: EnginneringModeService
    private val mResourceConfig: ResourceConfig
    /**
     * Uptime in milliseconds of the last check that passed the network test. While it stays 0, a
     * background check only needs five minutes of uptime to run.
     */
    private var mLastCheckTimeStamp = 0L
    @EnvType
    private var mEnvType = 2

    init {
        mApplicationContext = application.applicationContext
        mInfoService = get(InfoProvideService::class.java)
        mAnalyticService = get(AnalyticService::class.java)
        mAppVisibleService = get(AppVisibleService::class.java)
        mConnectionService = get(ConnectionService::class.java)
        mEnginneringModeService = get(EnginneringModeService::class.java)
        mResourceConfig = ResourceConfig(application)
        // Must be set before the ResType loop, because getResourceInfoMap picks the environment
        // level of the config with this value: 1 for a debug APK, 2 otherwise.
        mEnvType = if (DebugChecker.isApkInDebug(application)) 1 else 2

        // Runs synchronously in the constructor, so every type has a stored working record before
        // any caller can reach getResourceInfo.
        ResType.values().forEach {
            determineWorkingPath(it)
        }
        checkUpdateDelay()
    }

    override fun getResourceInfo(resType: ResType): ResourceInfo {
        //工程模式编辑器本地资源覆盖
        val editorResourceInfo = mEnginneringModeService.editorResourceInfo
        // An enabled engineering-mode override whose directory exists wins, but only for
        // EDITOR_RES. It returns <dir>/editor.html with version -1, marked as not an asset, and
        // bypasses the stored record.
        if (resType == ResType.EDITOR_RES
            && editorResourceInfo.enable
            && !TextUtils.isEmpty(editorResourceInfo.resourceDir)
            && File(editorResourceInfo.resourceDir).exists()) {
            val index = editorResourceInfo.resourceDir + File.separator + "editor.html"
            return ResourceInfo(index, -1, false)
        }

        val resInfoMap = getResourceInfoMap(resType)
        // Both force-unwraps rely on the constructor having stored a record for every ResType. A
        // missing config entry or record throws NullPointerException.
        val key = resInfoMap[5]!!
        val localVersionInfo = getLocalResVersionInfo(key)!!
        val workingPath = localVersionInfo.workingPath
        val workingResVersion = localVersionInfo.workingResVersion
        // The entry file is the working directory plus entry 3 of the config. For example, working
        // path /a/b with entry index.html gives /a/b/index.html.
        return ResourceInfo(workingPath + File.separator + resInfoMap[3],
            workingResVersion,
            localVersionInfo.isAssetRes)
    }

    /**
     * 确定APP工作资源版本，本地化/热更资源版本
     */
    private fun determineWorkingPath(resType: ResType) {
        val resInfoMap = getResourceInfoMap(resType)
        val key = resInfoMap[5]!!
        // Must run first: it creates the record on first install and resets the latest fields
        // after an upgrade. The next lines read those fields with a force-unwrap.
        updateResTableIfAppUpgrade(key, resInfoMap)
        val localVersionInfo = getLocalResVersionInfo(key)
        updateLocalWorkingVersionInfo(key,
            localVersionInfo!!.latestResPath, localVersionInfo.latestResVersion)
    }

    private fun updateResTableIfAppUpgrade(key: String, resInfoMap: Map<Int, String>) {
        val assetResVersionPolicy = resInfoMap[2]!!
        val localVersionInfo = getLocalResVersionInfo(key)
        // Two cases write latest version -1 with config entry 2 as the latest path: no stored
        // record, or an app version code higher than the stored one. An equal or lower version
        // code leaves the record untouched.
        if (localVersionInfo == null) {
            //首次安装，Asset文件版本
            updateLocalLatestVersionInfo(key, -1, assetResVersionPolicy)
            Log.i(TAG, "it's first install，update asset file version info")
        } else if (mInfoService.versionCode > localVersionInfo.appVersionCode) {
            //App更新过后，Asset文件版本
            clearHotFixResource(resInfoMap)
            updateLocalLatestVersionInfo(key, -1, assetResVersionPolicy)

            Log.i(TAG, "App update，use asset file version info")
        } else {
            Log.i(TAG, "appVersionCode is the same, no need to do operation")
        }
    }

    private fun clearHotFixResource(resInfoMap: Map<Int, String>) {
        Log.i(TAG, "clearHotFixResource: ${resInfoMap[4]}")
        initWebClientIfNeeded()
    }

    private fun getResourceInfoMap(resType: ResType): Map<Int, String> {
        // Three-level lookup: production, then environment type, then resource type. Every level
        // is force-unwrapped, so a missing combination throws NullPointerException.
        val onlineGlobalCfgMap = mResourceConfig.resMap[mInfoService.getProduction()]!!
        val envResMap = onlineGlobalCfgMap[mEnvType]!!
        return envResMap[resType]!!
    }

    override fun getResourceVersionSingle(resType: ResType): Single<String> {
        // getResourceInfo runs on the caller's thread as soon as this method is called, not on
        // subscription. Only the file read moves to the io scheduler, and the result is delivered
        // on the main thread.
        return Single.just(getResourceInfo(resType))
            .observeOn(Schedulers.io())
            .map(Function<ResourceInfo, String> { resourceInfo: ResourceInfo ->
                if (TextUtils.isEmpty(resourceInfo.path)) {
                    return@Function ""
                }
                var reader: BufferedReader? = null
                try {
                    val ins: InputStream?
                    if (resourceInfo.isAssetsRes) {
                        val resources = mApplicationContext?.resources
                        val assetManager = resources?.assets
                        ins = if (mApplicationContext == null || resources == null || assetManager == null) {
                            null
                        } else {
                            assetManager.open(mResourceConfig.getAssetResourceVersionPath(resType))
                        }

                        reader = BufferedReader(InputStreamReader(ins))
                    } else {
                        val mainFile = File(resourceInfo.path)
                        // Downloaded resources keep a current_revision file beside the entry file.
                        // If that file is absent, FileInputStream throws and the Single fails with
                        // that error.
                        val pkgFile = File(mainFile.parentFile, "current_revision")
                        ins = FileInputStream(pkgFile)
                        reader = BufferedReader(InputStreamReader(ins))
                    }

                    // 读到空行、文件末尾或包含 version 的行为止
                    var line: String?
                    do {
                        // Stops at the first line that is null, empty or contains "version". For
                        // example, "pkg=a" then "version=3" yields "version=3", while "pkg=a" then
                        // a blank line yields "".
                        line = reader!!.readLine()
                    } while (!TextUtils.isEmpty(line) && !line!!.contains("version"))

                    return@Function line ?: ""
                } finally {
                    reader?.close()
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun checkUpdateDelay() {
        // The first check runs six seconds after construction on the io scheduler. The visibility
        // observer is registered on the main thread only if that check completes; an error is only
        // logged.
        val disposable = Observable.timer(6, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .map {
                Log.i(TAG, "start checkWebResUpdate")
                checkWebResUpdate()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                observeVisibleChangeAndCheck()
            }, {
                Log.e(TAG, "lazyInit (line 141): ", it)
            })
        mCompositeDisposable.add(disposable)
    }

    private fun observeVisibleChangeAndCheck() {
        mAppVisibleService.getAppVisibleMonitor().observeForever { visible: Boolean? ->
            Log.i(TAG, "appVisibleMonitor observeForever visible = $visible")
            // Only an explicit false, meaning the app left the foreground, triggers a check; null
            // and true are ignored.
            if (visible != null && !visible) {
                //去后台检测
                checkWebResUpdateLimitInterval()
            }
        }
    }

    private fun checkWebResUpdate() {
        initWebClientIfNeeded()
        val configValue = get(AppCloudConfigService::class.java).getConfigValue(
            "gecko_hotfix_config",
            GeckoHotfixConfig(true)
        )

        // Passes on Wi-Fi, or on any network when the cloud config enables mobile download. Only a
        // passing check refreshes the timestamp, so a skipped check does not restart the throttle.
        if (mConnectionService.getNetworkState().type == ConnectivityManager.TYPE_WIFI
            || configValue.enableMobileNetDownload) {
            mLastCheckTimeStamp = SystemClock.uptimeMillis()
            Log.i(TAG, "checkWebResUpdate do check")
        } else {
            Log.i(TAG, "checkWebResUpdate network type is not wifi and enableMobileNetDownload option is close, skip check")
        }
    }

    private fun checkWebResUpdateLimitInterval() {
        // For example, a last check at 1,000,000 ms and now 1,200,000 ms gives 200,000, which is
        // below 300,000, so the check is skipped.
        val interval = SystemClock.uptimeMillis() - mLastCheckTimeStamp
        if (interval >= DEFAULT_CHECK_INTERVAL) {
            checkWebResUpdate()
            Log.i(TAG, "checkWebResUpdateLimitInterval do check")
        } else {
            Log.i(TAG, "checkWebResUpdateLimitInterval skip check, since interval < DEFAULT_CHECK_INTERVAL")
        }
    }

    private fun initWebClientIfNeeded() {
        val rootPath = webDownloadRootPath
        if (TextUtils.isEmpty(rootPath)) {
            Log.i(TAG, "initWebClientIfNeeded()... web path is null return")
            return
        }
        Log.i(TAG, "initWebClientIfNeededm WebClient is null，do Init")
        doInitWebClient()
    }

    private fun doInitWebClient() {
        Log.i(TAG, "doInitWebClient " + " deviceId = " + mAnalyticService.deviceId() +
                " versionName = " + mInfoService.versionName)
    }

    /**
     * 获取Gecko工作目录
     */
    private val webDownloadRootPath: String?
        get() {
            // Creates filesDir and its gecko subfolder when absent, then returns the subfolder's
            // absolute path. Returns null only when filesDir is null; a null context throws.
            var webRootPath: File? = mApplicationContext!!.filesDir
            if (webRootPath == null) {
                Log.e(TAG, "getWebRootPath()... File is nul")
                return null
            }
            if (!webRootPath.exists()) {
                webRootPath.mkdirs()
            }
            webRootPath = File(webRootPath, "gecko")
            if (!webRootPath.exists()) {
                webRootPath.mkdirs()
            }
            return webRootPath.absolutePath
        }

    private fun getLocalResVersionInfo(key: String): LocalVersionInfo? {
        return mAppConfigManager.getObject(key, LocalVersionInfo::class.java)
    }

    /**
     * 本地版本配置表更新，更新App版本/本地版本可用版本/Path路径
     */
    private fun updateLocalLatestVersionInfo(key: String, latestResVersion: Long, latestResPath: String) {
        var localVersionInfo = getLocalResVersionInfo(key)
        if (localVersionInfo == null) {
            localVersionInfo = EMPTY_VERSION_INFO
        }
        // Starts from EMPTY_VERSION_INFO when nothing is stored. copy fills the first three
        // constructor fields positionally, so which fields change depends on LocalVersionInfo's
        // parameter order.
        mAppConfigManager.putObject(key, localVersionInfo.copy(mInfoService.versionCode, latestResVersion, latestResPath))
    }

    /**
     * 本地版本配置表更新，更新App版本/当前资源版本/Path路径
     */
    private fun updateLocalWorkingVersionInfo(key: String, workingPath: String, workingResVersion: Long) {
        var localVersionInfo = getLocalResVersionInfo(key)
        if (localVersionInfo == null) {
            localVersionInfo = EMPTY_VERSION_INFO
        }
        // isAssetRes is true unless the path contains the package name, ignoring case. For
        // example, a path under /data/user/0/<package>/files counts as downloaded.
        mAppConfigManager.putObject(key, localVersionInfo.copy(appVersionCode = mInfoService.versionCode, workingResVersion = workingResVersion, workingPath = workingPath, isAssetRes = !workingPath.contains(mApplicationContext!!.packageName, true)))
    }

    fun resolveUpgradeResFail(code: Int, channel: String, message: String?) {
        if (TextUtils.isEmpty(channel)) {
            return
        }
    }

    private fun getDestFile(resInfoMap: Map<Int, String>): File {
        val key = resInfoMap[5]!!
        val localVersionInfo = getLocalResVersionInfo(key)
        var workingPath: String? = localVersionInfo?.workingPath ?: ""
        Log.d(TAG, "getDestFile key $key workingPath = $workingPath")
        // Alternates between config entries 6 and 7: a working path equal to entry 6 gives entry
        // 7. Anything else gives entry 6, including the empty path used when no record exists.
        if (workingPath == resInfoMap[6]) {
            workingPath = resInfoMap[7]
        } else {
            workingPath = resInfoMap[6]
        }
        return File(workingPath)
    }

    companion object {
        private const val TAG = "GECKO-->" + "ResourceManagerServiceImpl"
        /**
         * 本地资源版本号，空
         */
        private const val ASSET_RES_VERSION = -1L

        const val CHECK_SERVICE_FAIL = -1
        const val DOWNLOAD_PACKAGE_FAIL = -2
        const val ACTIVE_PACKAGE_FAIL = -3
        private val EMPTY_VERSION_INFO = LocalVersionInfo(-1, -1, "", -1, "", false)
        /**
         * 5 × 60 × 1000 = 300,000 ms of uptime between background checks.
         */
        private const val DEFAULT_CHECK_INTERVAL = 5 * 60 * 1000
    }
}
