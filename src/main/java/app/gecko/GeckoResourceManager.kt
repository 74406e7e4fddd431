/*
 * Keeps one stored version record per resource type and hands out the path and version of the
 * resource copy to use. Construction resolves services, picks the debug or release environment,
 * and resets each type's record to the bundled asset path on first install or after an app
 * upgrade. Six seconds later, a first update check runs on an io thread. After that, each false
 * value from loginState triggers another check, but no sooner than five minutes of uptime after
 * the last one. getResourceInfo and getResource read the records written here.
 */
package app.gecko

import io.reactivex.Observable
import io.reactivex.Single
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.locator.ServiceLocator
import app.resource.ResourcePathRegistry
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.LoginStateSource
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.common_app_lib.serviceimpl.resupdate.bean.GeckoHotfixConfig
import com.evtedor.common_app_lib.serviceimpl.resupdate.bean.LocalVersionInfo
import concurrency.EventBus
import debug.DebugChecker
import functions.RxFunctions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.android.schedulers.AndroidSchedulers
import resourceconfig.ResourceConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

/**
 * GeckoResourceManager - 核心资源管理器
 */
class GeckoResourceManager(application: Application) : ResourceConfig {

    private val disposables = CompositeDisposable()
    /**
     * Holds one LocalVersionInfo record per resource type, keyed by entry 5 of that type's
     * resource map.
     */
    private val versionStorage = AppSettingsManager()

    /**
     * Set in init to 1 for debug builds and 2 otherwise; it is the second index into
     * resourceCache.
     */
    private var environmentIndex = 2
    private var applicationContext: Context? = null

    private var infoProvideService: InfoProvideService
    private var analyticService: StatisticsService
    private var appStatusService: LoginStateSource
    private var connectionService: ConnectionService
    private var elroLinService: EnginneringModeService
    private var resourceLoader: ResourcePathRegistry

    /**
     * Uptime in milliseconds of the last check that passed the network filter.
     */
    private var lastCheckTime: Long = 0

    companion object {
        /**
         * Base for copy when no record is stored, so any field that copy does not set keeps these
         * values.
         */
        private val EMPTY_VERSION_INFO = LocalVersionInfo(-1L, -1L, "", -1L, "", false)
    }

    init {
        applicationContext = application.applicationContext

        infoProvideService = ServiceLocator.get(InfoProvideService::class.java)
        analyticService = ServiceLocator.get(StatisticsService::class.java)
        appStatusService = ServiceLocator.get(LoginStateSource::class.java)
        connectionService = ServiceLocator.get(ConnectionService::class.java)
        elroLinService = ServiceLocator.get(EnginneringModeService::class.java)

        environmentIndex = if (DebugChecker.isDebug(application)) 1 else 2
        resourceLoader = ResourcePathRegistry(application)

        for (resType in ResourceConfig.ResourceType.values()) {
            // Entries used by this class: 5 is the storage key, 2 the asset path, 4 is only
            // logged, and 3 is the suffix used by getResourceInfo; a missing entry throws on !!.
            val mergedResourceInfo = getResourceInfoMap(resType)
            val storageKey = mergedResourceInfo[5]!!
            val assetResPath = mergedResourceInfo[2]!!
            
            val localVersionInfo = versionStorage.getObject(storageKey, LocalVersionInfo::class.java)

            // No record (first install), or a stored appVersionCode below the current one (say 40
            // against 41), resets the working version to -1 and the working path to the asset
            // path. Because that reset also stores 41, the next start with the same build falls to
            // else.
            when {
                localVersionInfo == null -> {
                    updateLocalVersionInfo(storageKey, -1L, assetResPath)
                    Log.i("GECKO-->ResourceManagerServiceImpl", "it's first install，update asset file version info")
                }
                infoProvideService.versionCode > localVersionInfo.appVersionCode -> {
                    val logMessage = "clearHotFixResource: " + mergedResourceInfo[4]
                    Log.i("GECKO-->ResourceManagerServiceImpl", logMessage)
                    initWebClientIfNeeded2()
                    updateLocalVersionInfo(storageKey, -1L, assetResPath)
                    Log.i("GECKO-->ResourceManagerServiceImpl", "App update，use asset file version info")
                }
                else -> {
                    Log.i("GECKO-->ResourceManagerServiceImpl", "appVersionCode is the same, no need to do operation")
                }
            }

            // Expects a record here, since one was either found or just written by
            // updateLocalVersionInfo; a null still throws on !!.
            val currentVersionInfo = versionStorage.getObject(storageKey, LocalVersionInfo::class.java)!!
            val currentResPath = currentVersionInfo.latestResPath
            val currentResVersion = currentVersionInfo.latestResVersion
            val currentVersionInfoUpdated = versionStorage.getObject(storageKey, LocalVersionInfo::class.java) ?: EMPTY_VERSION_INFO
            // isAssetRes is false only when latestResPath equals the package name, ignoring case.
            val isFromAsset = currentResPath.equals(applicationContext!!.packageName, ignoreCase = true).not()

            // Only appVersionCode and isAssetRes can change here; the latest and working fields
            // are written back as they were read.
            val updatedVersionInfo = currentVersionInfoUpdated.copy(
                appVersionCode = infoProvideService.versionCode,
                latestResVersion = currentResVersion,
                latestResPath = currentResPath,
                isAssetRes = isFromAsset
            )
            versionStorage.putObject(storageKey, updatedVersionInfo)
        }

        // 延迟6秒后启动检查
        val delayDisposable = Observable.timer(6, TimeUnit.SECONDS).observeOn(EventBus.io()).map(this::startCheckOnTimer).observeOn(AndroidSchedulers.mainThread()).subscribe(this::triggerWebCheck, { e: Throwable -> e.printStackTrace() }, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        disposables.add(delayDisposable)
    }

    fun startCheckOnTimer(it: Long) : Unit {
        Log.i("GECKO-->ResourceManagerServiceImpl", "start checkWebResUpdate")
        // 定时触发检查
        checkWebResUpdate()
    }

    fun triggerWebCheck(unit: Unit) {
        appStatusService.loginState.observeForever { visible -> onVisibilityChanged(visible) }
    }

    /**
     * Only false triggers a check; true and null are ignored. A last check at uptime 1000000 ms
     * and a false at 1200000 ms differ by 200000, which is under 300000, so the check is skipped.
     */
    fun onVisibilityChanged(visible: Boolean?) {
        Log.i("GECKO-->ResourceManagerServiceImpl", "appVisibleMonitor observeForever visible = $visible")
        // 当app切到后台时，且距离上次检查时间超过 5 分钟，则触发检查更新
        if (visible != null && !visible) {
            val curTime = SystemClock.uptimeMillis()
            if (curTime - lastCheckTime >= 5 * 60 * 1000L) {
                checkWebResUpdate()
                Log.i("GECKO-->ResourceManagerServiceImpl", "checkWebResUpdateLimitInterval do check")
            } else {
                Log.i("GECKO-->ResourceManagerServiceImpl", "checkWebResUpdateLimitInterval skip check, since interval < DEFAULT_CHECK_INTERVAL")
            }
        }
    }

    /**
     * Returns before setting lastCheckTime when the network type is not 1 and
     * enableMobileNetDownload is false, so a filtered attempt does not throttle the next one.
     */
    private fun checkWebResUpdate() {
        initWebClientIfNeeded2()

        val hotfixConfig = (ServiceLocator.get(AppCloudConfigService::class.java) as AppCloudConfigService).getConfigValue("gecko_hotfix_config", GeckoHotfixConfig(true))
        if (connectionService.networkState.type != 1 && hotfixConfig.enableMobileNetDownload.not()) {
            // 过滤到非wifi场景且配置为默认的话，跳过检查
            Log.i("GECKO-->ResourceManagerServiceImpl", "checkWebResUpdate network type is not wifi and enableMobileNetDownload option is close, skip check")
            return
        }

        lastCheckTime = SystemClock.uptimeMillis()

        Log.i("GECKO-->ResourceManagerServiceImpl", "checkWebResUpdate do check")
    }

    /**
     * Looks up flavor, then environmentIndex, then resource type; any missing level throws through
     * !!.
     */
    private fun getResourceInfoMap(resType: ResourceConfig.ResourceType): Map<Int, String> {
        return resourceLoader.resourceCache[infoProvideService.appFlavor]!![environmentIndex]!![resType]!!
    }

    /**
     * Creates files/gecko when it is absent and ignores the mkdirs results; the resulting path
     * only decides which message is logged.
     */
    private fun initWebClientIfNeeded2() {
        var webPath: String? = null
        val mFilesDir = applicationContext!!.filesDir
        webPath = if (mFilesDir == null) {
            Log.e("GECKO-->ResourceManagerServiceImpl", "getWebRootPath()... File is nul", null)
            null
        } else {
            if (!mFilesDir.exists()) {
                mFilesDir.mkdirs()
            }
            val fileGecKo = File(mFilesDir, "gecko")
            if (!fileGecKo.exists()) {
                fileGecKo.mkdirs()
            }
            fileGecKo.getAbsolutePath()
        }

        when {
            TextUtils.isEmpty(webPath) -> Log.i("GECKO-->ResourceManagerServiceImpl", "initWebClientIfNeeded()... web path is null return")
            else -> {
                Log.i(
                    "GECKO-->ResourceManagerServiceImpl",
                    "initWebClientIfNeededm WebClient is null，do Init"
                )
                Log.i("GECKO-->ResourceManagerServiceImpl", "doInitWebClient " + " deviceId = " + analyticService.appId + " versionName = " + infoProvideService.versionName)
            }
        }
    }

    /**
     * Sets appVersionCode to the current versionCode and sets both working fields, keeping the
     * latest fields and isAssetRes as stored.
     */
    private fun updateLocalVersionInfo(storageKey: String, workingResVersion: Long, workingPath: String) {
        val localVersionInfo = versionStorage.getObject(storageKey, LocalVersionInfo::class.java) ?: EMPTY_VERSION_INFO
        val updatedVersionInfo = localVersionInfo.copy(
            appVersionCode = infoProvideService.versionCode,
            workingResVersion = workingResVersion,
            workingPath = workingPath
        )
        versionStorage.putObject(storageKey, updatedVersionInfo)
    }

    /**
     * getResourceInfo runs at once on the calling thread, because SingleJust takes a ready value.
     * The file is read on io, and the result arrives on the main thread.
     */
    override fun getResource(resType: ResourceConfig.ResourceType): Single<String> {
        // 读取本地资源版本号
        return SingleJust(getResourceInfo(resType)).observeOn(EventBus.io()).map { handle ->
            if (TextUtils.isEmpty(handle.path)) return@map ""
            var reader: BufferedReader? = null
            try {
                // Asset resources use resourceLoader's revision path; others read current_revision
                // in the same directory as handle.path.
                val inputStreamReader = if (handle.isAssetRes) {
                    InputStreamReader(applicationContext?.resources?.assets?.open(resourceLoader.getCurrentRevisionPath(resType)))
                } else {
                    val parentFile = File(handle.path).parentFile
                    val file = File(parentFile, "current_revision")
                    InputStreamReader(FileInputStream(file))
                }
                reader = BufferedReader(inputStreamReader)
                var line: String?
                do {
                    line = reader.readLine()
                    if (TextUtils.isEmpty(line)) break
                } while (line!!.contains("version").not())
                if (!TextUtils.isEmpty(line)) return@map line!!
            } finally {
                reader?.close()
            }
            ""
        }.observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Reads the stored record with !!, so it throws if init stored none. resVersion is -1 right
     * after a first install or an upgrade.
     */
    override fun getResourceInfo(resType: ResourceConfig.ResourceType): ResourceConfig.ResourceHandle {
        val editorResourceInfo = elroLinService.editorResourceInfo
        val editorResType = ResourceConfig.ResourceType.EDITOR_RES
        val resourceInfo = getResourceInfoMap(resType)
        val storageKey = resourceInfo[5]!!
        val currentVersionInfo = versionStorage.getObject(storageKey, LocalVersionInfo::class.java)!!
        val workingPath = currentVersionInfo.workingPath
        val workingResVersion = currentVersionInfo.workingResVersion

        return ResourceConfig.ResourceHandle(
            path = workingPath + File.separator + resourceInfo[3],
            resVersion = workingResVersion,
            isAssetRes = currentVersionInfo.isAssetRes
        )
    }
}
