package com.evtedor.app.facade

import android.app.Application
import app.auth.TokenInvalidHandler
import app.database2.DatabaseManager
import app.koin.KoinContextHolder
import com.evtedor.app.contract.ActivityRotationService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.document.DataBaseSizeControlService
import com.evtedor.app.contract.res.ResourceManagerService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.shortcut.ShortcutService
import com.evtedor.app.contract.webview.PreloadEditWebViewService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.facade.common.AppLockCallbacks
import com.evtedor.app.facade.di.AppPushHolder
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * The app's start-up. [init] runs at every process start; [initBusiness] and [initAfterPrivacy]
 * run once the user has accepted the terms.
 */
class FacadeInit private constructor() {

    companion object {
        /**
         * The lazy delegate is synchronized by default, so threads racing here still share one
         * instance.
         */
        private val facadeInit by lazy { FacadeInit() }

        fun getInstance(): FacadeInit = facadeInit
    }

    /**
     * The folder the log files go to.
     */
    var logFolder: String = ""
        private set

    /**
     * Set only by init; calling initAfterPrivacy before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * Settings, the service container with the given modules, the databases and the screen
     * rotation rules: what every service and screen expects to find ready.
     */
    fun init(application: Application, modules: List<Module>, logFolder: String) {
        this.logFolder = logFolder
        this.application = application
        // mkdirs also makes missing parent folders, and leaves an existing folder as it is.
        File(logFolder).mkdirs()
        // Settings come up before the container starts, so services built from the modules can
        // read them at creation.
        MMKV.initialize(application)
        KoinContextHolder.start(startKoin {
            androidContext(application)
            modules(modules)
        })
        // Both database managers share the Realm files; DataBaseManage runs last so the default
        // configuration stays its own.
        DatabaseManager.initialize(application)
        DataBaseManage.init(application)
        // Sets each screen's orientation as it is created, from the first screen on.
        KoinJavaComponent.get(ActivityRotationService::class.java)
    }

    /**
     * Statistics and push.
     */
    fun initBusiness() {
        // Asking for the service creates it; creating it is the point, so the instance is dropped.
        KoinJavaComponent.get(AnalyticService::class.java)
        AppPushHolder.initPush()
    }

    /**
     * The service layer: offline resource packages, the RN bridge (started here), the launcher
     * shortcuts, the preloaded editor web view, the database size control, the app lock and the
     * cloud config (fetched here).
     */
    fun initAfterPrivacy() {
        // Each get below only forces the service to be created, except where a call follows.
        KoinJavaComponent.get(ResourceManagerService::class.java)
        KoinJavaComponent.get(RNBridgeService::class.java).start()
        KoinJavaComponent.get(ShortcutService::class.java)
        KoinJavaComponent.get(PreloadEditWebViewService::class.java)
        // Size control watches the app's visibility from its constructor on.
        KoinJavaComponent.get(DataBaseSizeControlService::class.java)
        // The token-invalid dialog and its RN notice need the RN bridge made above.
        TokenInvalidHandler.install(application)
        // A set passcode is asked for from here on: at the start and on each return to the
        // foreground.
        application.registerActivityLifecycleCallbacks(AppLockCallbacks())
        // Last, so the services that may react to the config already exist.
        KoinJavaComponent.get(AppCloudConfigService::class.java).syncConfig()
    }
}
