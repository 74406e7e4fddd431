/*
 * Declares one Koin module that maps each application-level contract type to one implementation
 * instance, so callers resolve services by interface through Koin instead of constructing them.
 * Each definition is a lazy singleton: its lambda runs the first time that type is requested, and
 * the same instance is reused afterwards. Many constructors receive the Application or Context
 * from Koin. The module must therefore be loaded into a Koin instance where androidContext was
 * registered before any of these services is resolved.
 */
package com.evtedor.app.di

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AppLevelService
import com.evtedor.app.contract.ConnectionService
import com.evtedor.app.contract.EnginneringModeService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.InviteServiceContract
import com.evtedor.app.contract.ListService
import com.evtedor.app.contract.LocaleInfo
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.ValidationService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.WebViewBridgeService
import app.storage.DocumentRepository
import app.storage.DocumentServiceImpl
import app.storage.SettingsStore
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import share.api2.ShareController
import sa.ResourceConfig
import template2.TemplateService

/**
 * 应用级服务的 Koin 单例定义。
 */
val appModule: Module = module {
    // androidContext() returns the registered Context as it is. The other definitions use
    // androidApplication(), which fails at resolution if that Context is not an Application
    // instance.
    single<ConnectionService> { com.evtedor.common_app_lib.serviceimpl.connection.ConnectionServiceImp(androidContext()) }
    single<InfoProvideService> { app.invite.AppInfoProvider() }
    // The route table is built inside the definition, so buildRoutes runs once, when RouteService
    // is first resolved, and that single instance keeps the resulting routes.
    single<RouteService> { app.route.RouteServiceImpl(app.route2.RouteTable(androidContext()).buildRoutes(), androidApplication()) }
    single<AccountService> { app.account.AccountServiceImpl(androidApplication()) }
    single<ShareController> { app.permission.PermissionCheckServiceImpl() }
    single<com.evtedor.app.contract.LiveDataConfig> { app.account.LiveDataConfigImpl(androidApplication()) }
    single<com.evtedor.app.contract.ServiceLocatorService> { app.invite.ServiceLocator(androidApplication()) }
    single<com.evtedor.app.contract.CacheService> { app.invite.CacheModule(androidApplication()) }
    single<LocaleInfo> { app.account.LocaleInfoImpl(androidApplication()) }
    single<WebViewBridgeService> { app.account.WebViewBridgeServiceImpl() }
    single<AppSkinService> { app.account.AppSkinServiceImpl(androidApplication()) }
    single<com.evtedor.app.contract.AnalyticsService> { app.analytics.AnalyticsTracker(androidApplication()) }
    // Each binding is keyed only by its declared type: get<SettingsStore>() resolves here, but
    // asking for the implementation class itself finds no definition.
    single<SettingsStore> { app.backup.NetworkServiceImpl() }
    single<com.evtedor.app.contract.MainPageEventService> { app.account.MainPageEventDispatcher() }
    single<AppCloudConfigService> { app.account.AppCloudConfigImpl(androidApplication()) }
    single<app.update.AppUpdateService> { app.update.AppUpdateServiceImpl(androidApplication()) }
    single<EnginneringModeService> { elrolin.ElroLinManager(androidApplication()) }
    single<ua.ShortcutService> { app.shortcut2.ShortcutServiceImpl(androidApplication()) }
    single<com.evtedor.app.contract.ApplicationScopedService> { sg.ApplicationScopedServiceImpl(androidApplication()) }
    single<ResourceConfig> { app.gecko.GeckoResourceManager(androidApplication()) }
    single<H5PageJumpService> { app.config.H5PageJumpServiceImpl(androidApplication()) }
    single<com.evtedor.app.contract.webview.PreloadedWebViewService> { webview.preload.PreloadedWebViewProvider(androidApplication()) }
    // DocMetaServiceImpl and a few other implementations take no arguments, so they can be
    // resolved even without a registered Android context.
    single<DocMetaService> { app.docmeta.DocMetaServiceImpl() }
    single<ListService> { app.account.ListServiceImpl(androidApplication()) }
    single<InviteServiceContract> { app.invite.InviteService() }
    single<RNBridgeService> { app.invite.AppModule(androidApplication()) }
    single<ValidationService> { app.account.DocDefinitionServiceImpl() }
    single<DocumentRepository> { app.backup.NetworkContractServiceImpl(androidApplication()) }
    single<TemplateService> { app.template.impl.TemplateServiceImpl() }
    single<DocumentServiceImpl> { com.evtedor.common_app_lib.serviceimpl.document.DataBaseSizeControlServiceImpl(androidApplication()) }
    // The order of definitions does not matter here. Koin runs none of these lambdas while loading
    // the module, so a failing constructor shows up only when its type is first requested.
    single<AppLevelService> { nf.AppLevelServiceImpl(androidApplication()) }
}
