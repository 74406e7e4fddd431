/*
 * Declares one Koin module that maps each app service interface to a single shared instance of its
 * implementation. Each instance is built lazily, the first time something asks for that type.
 * Where a definition ends in bind, lookups by either type return the same object, so any state it
 * keeps is shared by both kinds of caller. No definition calls get(), so none depends on another
 * and their order does not matter. Most definitions need androidApplication() or androidContext(),
 * so the module works only after Koin is started with an Android context. The JvmName annotation
 * fixes the Java class that holds MubuDIModule as MubuKoinModuleKt.
 */
@file:JvmName("MubuKoinModuleKt")

package com.evtedor.app.di

import com.evtedor.app.config.IntentProviders
import app.backup.NetworkServiceImpl
import app.storage.SettingsStore
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.ActivityRotationService
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.AppUpdateService
import com.evtedor.app.contract.AppVisibleService
import com.evtedor.app.contract.ConfigService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.LanguageService
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.contract.ObserverRegistry
import com.evtedor.app.contract.ProviderLocator
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.ValidationService
import com.evtedor.app.contract.VipPurchaseService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.DocDefinitionService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.InviteActivityService
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.LocaleService
import com.evtedor.app.contract.MainPageEventService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.ShareService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.DataBaseSizeControlService
import com.evtedor.app.contract.document.DocumentLocalBackupService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.permission.PermissionCheckService
import com.evtedor.app.contract.res.ResourceManagerService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.shortcut.ShortcutService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.template.TemplateService
import com.evtedor.app.contract.webview.PreloadEditWebViewService
import com.evtedor.app.contract.webview.WebViewBridgeService
import com.evtedor.app.contract.webview.WebViewProvider
import com.evtedor.app.serviceimpl.AppConfigServicesImp
import com.evtedor.app.serviceimpl.ChinaRNBridgeServiceImpl
import com.evtedor.app.serviceimpl.InfoProvideServiceImpl
import com.evtedor.app.serviceimpl.MubuInviteActivityService
import com.evtedor.app.serviceimpl.MubuRotationServiceImpl
import com.evtedor.app.serviceimpl.analytic.AnalyticServiceImpl
import com.evtedor.app.serviceimpl.share.ShareServiceImpl
import com.evtedor.common_app_lib.serviceimpl.AccountServiceImpl
import com.evtedor.common_app_lib.serviceimpl.AppCloudConfigImpl
import com.evtedor.common_app_lib.serviceimpl.AppSkinServiceImpl
import com.evtedor.common_app_lib.serviceimpl.AppVisibleServiceImpl
import com.evtedor.common_app_lib.serviceimpl.DocDefinitionServiceImpl
import com.evtedor.common_app_lib.serviceimpl.ListServiceImpl
import com.evtedor.common_app_lib.serviceimpl.MainPageEventServiceImpl
import com.evtedor.common_app_lib.serviceimpl.SysLocaleService
import com.evtedor.common_app_lib.serviceimpl.WebViewBridgeServiceImpl
import com.evtedor.common_app_lib.serviceimpl.connection.ConnectionServiceImp
import com.evtedor.common_app_lib.serviceimpl.docmeta.DocMetaServiceImpl
import com.evtedor.common_app_lib.serviceimpl.document.DataBaseSizeControlServiceImpl
import com.evtedor.common_app_lib.serviceimpl.document.DocumentLocalBackupServiceImpl
import com.evtedor.common_app_lib.serviceimpl.document.OpenEditorServiceImpl
import com.evtedor.common_app_lib.serviceimpl.editor.PreloadEditWebViewServiceImpl
import com.evtedor.common_app_lib.serviceimpl.H5.H5PageJumpServiceImpl
import com.evtedor.common_app_lib.serviceimpl.enginneringmode.EnginneringModeServiceImpl
import com.evtedor.common_app_lib.serviceimpl.net.NetServiceImpl
import com.evtedor.common_app_lib.serviceimpl.permission.PermissionCheckServiceImpl
import com.evtedor.common_app_lib.serviceimpl.resupdate.ResourceManagerServiceImpl
import com.evtedor.common_app_lib.serviceimpl.route.RouteServiceImp
import com.evtedor.common_app_lib.serviceimpl.shortcut.ShortcutServiceImpl
import com.evtedor.common_app_lib.serviceimpl.template.TemplateServiceImpl
import com.evtedor.common_app_lib.serviceimpl.update.impl.AppUpdateServiceImpl
import org.koin.android.ext.koin.androidApplication
import webview.preload.PreloadedWebViewProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * 这里只需要注册 Service 的接口 和其默认的实现类
 * (bind: the other name under which callers ask for the same service)
 */
val MubuDIModule = module {
    // 网络信息
    single<ConnectionService> { ConnectionServiceImp(androidContext()) }

    // 渠道信息
    single<InfoProvideService> { InfoProvideServiceImpl() }

    // 路由跳转
    single<RouteService> {
        // The intent source comes from IntentProviders(androidContext()).provide() inside the
        // definition lambda. It therefore runs only while the RouteService singleton is being
        // created, and the service keeps that one result for its whole life. Both context calls
        // read the context handed to Koin at startup. androidApplication() also needs that context
        // to be the Application itself; otherwise resolving RouteService fails with a Koin error
        // at the first lookup rather than at startup. Because creation is lazy, an exception
        // thrown by provide() also surfaces at the first get<RouteService>() call site, not when
        // the module is loaded.
        RouteServiceImp(IntentProviders(androidContext()).provide(), androidApplication())
    }

    // 账号
    single<AccountService> { AccountServiceImpl(androidApplication()) }

    // 权限 检查
    single<PermissionCheckService> { PermissionCheckServiceImpl() }

    // App Visible
    single<AppVisibleService> { AppVisibleServiceImpl(androidApplication()) }

    // App configService
    single<ConfigService> { AppConfigServicesImp(androidApplication()) } bind ProviderLocator::class

    // Activity 旋转
    single<ActivityRotationService> { MubuRotationServiceImpl(androidApplication()) }

    // SysLocaleService
    single<LocaleService> { SysLocaleService(androidApplication()) } bind LanguageService::class

    // native 通信
    single<WebViewBridgeService> { WebViewBridgeServiceImpl() }

    // skin 皮肤
    single<AppSkinService> { AppSkinServiceImpl(androidApplication()) }

    // analytics
    single<AnalyticService> { AnalyticServiceImpl(androidApplication()) } bind StatisticsService::class

    // Editor
    single<OpenEditorService> { OpenEditorServiceImpl() }

    // MainPageEventService
    single<MainPageEventService> { MainPageEventServiceImpl() } bind ObserverRegistry::class

    // AppCloudConfigService
    single<AppCloudConfigService> { AppCloudConfigImpl(androidApplication()) }

    // AppUpdateService
    single<AppUpdateService> { AppUpdateServiceImpl(androidApplication()) } bind VipPurchaseService::class

    // Enginnering
    single<EnginneringModeService> { EnginneringModeServiceImpl(androidApplication()) }

    // Shortcut
    single<ShortcutService> { ShortcutServiceImpl(androidApplication()) }

    // NetworkService
    single<NetService> { NetServiceImpl(androidApplication()) } bind EnvironmentProvider::class

    //ResourceManager
    single<ResourceManagerService> { ResourceManagerServiceImpl(androidApplication()) }

    //H5Page Jump
    single<H5PageJumpService> { H5PageJumpServiceImpl(androidApplication()) }

    //PreloadEditWebView
    single<PreloadEditWebViewService> { PreloadEditWebViewServiceImpl(androidApplication()) }

    // preloaded WebView (template preview, history preview)
    single<WebViewProvider> { PreloadedWebViewProvider(androidApplication()) }

    // DocMetaService
    single<DocMetaService> { DocMetaServiceImpl() }

    // ListService
    single<ListService> { ListServiceImpl(androidApplication()) }

    // InviteActivityService
    single<InviteActivityService> { MubuInviteActivityService() } bind NewUserInvitedManager::class

    // RNBridgeService
    single<RNBridgeService> { ChinaRNBridgeServiceImpl(androidApplication()) }

    // DocDefinitionService
    single<DocDefinitionService> { DocDefinitionServiceImpl() } bind ValidationService::class

    // MubuLocalBackup
    single<DocumentLocalBackupService> { DocumentLocalBackupServiceImpl(androidApplication()) }

    // TemplateService
    single<TemplateService> { TemplateServiceImpl() }

    // 数据库体积控制
    single<DataBaseSizeControlService> { DataBaseSizeControlServiceImpl(androidApplication()) }

    // Registered only under ShareService, with no bind, so get<ShareService>() resolves it but a
    // lookup by the concrete ShareServiceImpl type finds no definition. The SettingsStore entry
    // below follows the same rule. It receives the Application rather than an Activity context, so
    // this app-lifetime singleton can keep its reference without pinning any Activity in memory.
    single<ShareService> { ShareServiceImpl(androidApplication()) }

    // documents open in the editor (the item menu reads it)
    single<SettingsStore> { NetworkServiceImpl() }
}
