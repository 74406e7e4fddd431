/*
 * Application entry point. It sets the work mode before the base context attaches, installs the
 * AppInfo delegate used by modules, and supplies the Koin module list. In onCreate it starts
 * business statistics and facade setup only if the user has accepted the terms.
 */
package com.evtedor.app;

import android.content.Context;
import android.text.TextUtils;

import com.evtedor.app.di.MubuAppInfoProvider;
import com.evtedor.app.di.MubuKoinModuleKt;
import com.evtedor.app.facade.FacadeInit;
import com.evtedor.app.facade.di.AppInfoHolder;
import com.evtedor.app.splash.SplashUtils;
import com.evtedor.common_app_lib.BaseInitApplication;

import org.koin.core.module.Module;

import java.util.Arrays;
import java.util.List;

/**
 * MUBU启动手机APP
 **/
public class InitApplication extends BaseInitApplication {

    private static final String TAG = "InitApplication";

    @Override
    protected void attachBaseContext(Context base) {
        setWorkMode(isInternalApp());
        super.attachBaseContext(base);
    }

    @Override
    protected void injectDependence(Context base) {
        // 注入各个module需要的AppInfo
        // inject needed AppInfo
        AppInfoHolder.INSTANCE.setDelegate(new MubuAppInfoProvider(base));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Without prior consent, both initializations are skipped in this onCreate.
        if (SplashUtils.userAgreeTerm()) {

            /*
             * 业务统计初始化放在隐私政策通过之后
             */
            SplashUtils.initAppBusiness();
            /*
             * 接口层初始化
             */
            FacadeInit.Companion.getInstance().initAfterPrivacy();
        }
    }

    @Override
    protected boolean isMubuApp() {
        return true;
    }

    @Override
    protected List<Module> serviceImpProvider() {
        // Arrays.asList returns a fixed-size list, so adding to it throws.
        List<Module> list =  Arrays.asList(MubuKoinModuleKt.getMubuDIModule());
        return list;
    }

    private boolean isInternalApp() {
        // Compares two differing literals, so it returns false and the work mode is set with
        // false.
        return TextUtils.equals("production", "internal");
    }

}
