/*
 * Application base class that wires app-wide setup into the lifecycle. attachBaseContext runs
 * dependency injection, the WebView directory and ABI fixes, fixes the locale from isMubuApp and
 * starts the crash handler. onCreate then hands the subclass's service modules and a log folder
 * path to the facade. Subclasses supply the injection, the module list and the app flavor.
 */
package com.evtedor.common_app_lib;

import android.content.Context;
import android.content.res.Configuration;

import com.evtedor.android.exception.CrashHandler;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.LocaleService;
import com.evtedor.app.facade.FacadeInit;
import com.evtedor.app.facade.common.BaseApplication;
import com.evtedor.app.util.LocaleUtils;
import com.evtedor.app.util.ProcessUtil;
import com.evtedor.app.util.webviewfix.Abi64WebViewCompat;
import com.evtedor.app.util.webviewfix.Target28WebViewFixHelper;
import com.evtedor.common_app_lib.config.AppLogConfig;

import org.koin.core.module.Module;

import java.util.List;
import java.util.Locale;

/**
 * 工程初始化基类，包括以下功能：
 * 注入依赖：{@link #injectDependence(Context)}
 * <p>
 * 工作模式设置：{@link #setWorkMode(boolean)}
 * <p>
 */
public abstract class BaseInitApplication extends BaseApplication {

    private static final String TAG = "BaseInitApplication";

    /**
     * 是否是mubu 的app，返回true代表是mubu，flase代表是lkmap
     *
     * @return 是否是mubu app
     */
    protected abstract boolean isMubuApp();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Injection runs first in attachBaseContext, before every other setup step in it.
        injectDependence(base);
        //修复 28 以上系统不允许多个进程使用统一程序目录，导致 web 加载失败的问题隐患
        Target28WebViewFixHelper
                .initWebViewDataDirectory(ProcessUtil.isMainProcess(), BaseInitApplication.this);
        //WebView 64 位兼容处理
        Abi64WebViewCompat.fix(base);

        // Chinese locale for the mubu app, English otherwise; the same choice goes into
        // LocaleHolder, so code reading it sees the locale applied to resources.
        Locale locale = isMubuApp() ? Locale.CHINA : Locale.ENGLISH;
        LocaleUtils.updateConfiguration(this, locale);
        LocaleService.LocaleHolder.currentLocale = locale;
        // isProduction is read at this point, so a work mode set later does not reach the crash
        // handler setup.
        CrashHandler.getInstance().init(this, EnginneringModeService.WorkModeHolder.isProduction());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the fixed locale because a configuration change can carry a different system
        // locale.
        LocaleUtils.updateConfiguration(this, isMubuApp() ? Locale.CHINA : Locale.ENGLISH);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after attachBaseContext, so the modules from serviceImpProvider are registered once
        // injection has already been done.
        FacadeInit.Companion.getInstance()
                .init(getOriginApp(), serviceImpProvider(),
                        new AppLogConfig(getApplicationContext()).folderPath());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 设置工作模式，需要在初始化 service provider 之前（facade提前）
     *
     * @param isInternalApp isInternalApp
     */
    protected final void setWorkMode(boolean isInternalApp) {
        // Internal builds map to work mode 1, all others to 0.
        if (isInternalApp) {
            EnginneringModeService.WorkModeHolder.setWorkMode(1);
        } else {
            EnginneringModeService.WorkModeHolder.setWorkMode(0);
        }
    }

    /**
     * 依赖注入，需要在初始化导航前完成，即在{@link #onCreate()}前完成，放到{@link #attachBaseContext}中
     * 例如：
     * <p>
     * startKoin {
     * androidLogger(if (ApkConfig.isDebug) Level.ERROR else Level.NONE)
     * androidContext(base)
     * modules(
     * commonModule(),
     * otherModule()
     * )
     * }
     * </p>
     *
     * @param base base
     */
    protected abstract void injectDependence(Context base);

    /**
     * service 注入
     */
    protected abstract List<Module> serviceImpProvider();
}
