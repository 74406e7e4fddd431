/*
 * Keeps engineering-mode settings (environment, network parameters, proxies, log flags, editor
 * resource info) in one dedicated AppSettingsManager store and exposes them through
 * EnginneringModeService. The environment, network-parameter and proxy methods consult
 * WorkModeHolder.isProduction(): in production their reads return defaults and their writes are
 * refused, while the log-flag and resource setters write regardless. Outside production the
 * constructor also registers the instance for activity lifecycle callbacks. onActivityCreated then
 * reads the launching intent to decide whether to show the environment-switch view, which is
 * posted to the decor view and shown through EnginnerModelSettingHelper only once the window token
 * is alive.
 */
package com.evtedor.common_app_lib.serviceimpl.enginneringmode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.android.debug.EnginnerModelSettingHelper;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import org.koin.java.KoinJavaComponent;

public class EnginneringModeServiceImpl implements Application.ActivityLifecycleCallbacks, EnginneringModeService {

    private static final String TAG = "EnginneringModeServiceImpl";

    private static final String ENGINNERING_MODE_SETTINGS = "enginnering_mode_settings";

    private static final String ENGINNERING_MODE_ENV_KEY = "enginnering_mode_env_key";

    private static final String ENGINNERING_MODE_APPLOG_KEY = "enginnering_mode_applog_key";

    private static final String ENGINNERING_MODE_EDITOR_RES_KEY = "enginnering_mode_editor_res_key";

    private static final String ENGINNERING_MODE_APPLOG_VERIFY_KEY = "enginnering_mode_applog_verify_key";

    /**
     * All settings share this one named store; network parameters and proxies use caller-supplied
     * keys in it, so a caller key equal to one of the constants above would overwrite that
     * setting.
     */
    private AppSettingsManager mAppStorage = new AppSettingsManager(ENGINNERING_MODE_SETTINGS);

    private EnginnerModelSettingHelper mEnginnerModelSettingHelper;

    private Context mContext;

    // service manager services
    private InfoProvideService mInfoProvideService;
    private AccountService mAccountService;
    private RouteService mRouteService;

    /**
     * The Koin services must already be registered, because they are looked up here and the helper
     * needs the account service at construction.
     */
    public EnginneringModeServiceImpl(Application application) {
        mInfoProvideService = KoinJavaComponent.get(InfoProvideService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
        mRouteService = KoinJavaComponent.get(RouteService.class);

        this.mContext = application.getApplicationContext();
        mEnginnerModelSettingHelper = new EnginnerModelSettingHelper(this, mAccountService);

        // In production the lifecycle callbacks are never registered here, so onActivityCreated
        // cannot trigger the switch view.
        if (!WorkModeHolder.isProduction()) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public int getEnv() {
        // In production the stored value is ignored and 0 is reported, which is also the default
        // when nothing has been stored.
        if (WorkModeHolder.isProduction()) {
            return 0;
        }
        return mAppStorage.get(ENGINNERING_MODE_ENV_KEY, 0);
    }

    @Override
    public boolean setEnv(int env) {
        // The return value means "a change was stored": with nothing stored, setEnv(0) returns
        // false and setEnv(1) stores 1 and returns true.
        if (env == getEnv() || WorkModeHolder.isProduction()) {
            return false;
        }
        mAppStorage.put(ENGINNERING_MODE_ENV_KEY, env);
        return true;
    }

    @Override
    public boolean isDebugOrInhouseChannel() {
        String channelName = mInfoProvideService.getChannelName();
        // The match is exact and case-sensitive, and a null channel name yields false because
        // equals is called on the literal.
        return "debug".equals(channelName) || "inhouse".equals(channelName);
    }

    @Override
    public boolean setNetParam(String key, String param) {
        // The comparison uses getNetParam, whose default is "", so setting "" on an unset key
        // returns false without writing.
        if (getNetParam(key).equals(param) || WorkModeHolder.isProduction()) {
            return false;
        }
        mAppStorage.put(key, param);
        return true;
    }

    @Override
    public String getNetParam(String key) {
        if (WorkModeHolder.isProduction()) {
            return "";
        }
        return mAppStorage.get(key, "");
    }

    @Override
    public void showDebugInfoView() {
        mRouteService.build("/debug/activity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public String getProxy(String key) {
        if (WorkModeHolder.isProduction()) {
            return "";
        }
        return mAppStorage.get(key, "");
    }

    @Override
    public boolean setProxy(String key, String proxy) {
        if (getProxy(key).equals(proxy) || WorkModeHolder.isProduction()) {
            return false;
        }
        if (!TextUtils.isEmpty(proxy) && !proxy.startsWith("http")) {
            proxy = "http://" + proxy;
        }
        mAppStorage.put(key, proxy);
        return true;
    }

    @Override
    public boolean isAppLogEnable() {
        return true;
    }

    @Override
    public void setAppLogEnable(boolean enable) {
        mAppStorage.put(ENGINNERING_MODE_APPLOG_KEY, enable);
    }

    @Override
    public void setAppLogVerifyEnable(boolean enable) {
        // Unlike the environment setters, this flag is written even in production; the read below
        // defaults to false.
        mAppStorage.put(ENGINNERING_MODE_APPLOG_VERIFY_KEY, enable);
    }

    @Override
    public boolean isAppLogVerifyEnable() {
        return mAppStorage.get(ENGINNERING_MODE_APPLOG_VERIFY_KEY, false);
    }

    @Override
    public void setEditorResourceInfo(EnginneringResourceInfo enginneringResourceInfo) {
        // Serialized to JSON so it can be kept as a single string entry and rebuilt by
        // getEditorResourceInfo.
        String resourceJson = new Gson().toJson(enginneringResourceInfo);
        mAppStorage.put(ENGINNERING_MODE_EDITOR_RES_KEY, resourceJson);
    }

    @Override
    public EnginneringResourceInfo getEditorResourceInfo() {
        EnginneringResourceInfo enginneringResourceInfo = null;
        String resourceJson = mAppStorage.get(ENGINNERING_MODE_EDITOR_RES_KEY, "");
        // Stored JSON is honoured only for the debug or inhouse channel; on other channels a
        // default instance is returned.
        if (!TextUtils.isEmpty(resourceJson) && isDebugOrInhouseChannel()) {
            enginneringResourceInfo = new Gson().fromJson(resourceJson, EnginneringResourceInfo.class);
        }
        // This fallback means callers never receive null, even when nothing is stored.
        if (enginneringResourceInfo == null) {
            enginneringResourceInfo = new EnginneringResourceInfo();
        }
        return enginneringResourceInfo;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        boolean needShowEnvSwitchView = false;
        if (null != intent) {
            needShowEnvSwitchView = intent.getBooleanExtra("show_env_switch", false);
            if (!needShowEnvSwitchView && !mAccountService.hasLogin()) {
                needShowEnvSwitchView = intent.getCategories() != null &&
                        intent.getCategories().contains(Intent.CATEGORY_LAUNCHER);
                if (!needShowEnvSwitchView) {
                    Bundle bundle = intent.getBundleExtra("route_bundle_key");
                    if (bundle != null) {
                        bundle = bundle.getBundle("routeParams");
                        if (bundle != null) needShowEnvSwitchView = bundle.getBoolean("show_env_switch", false);
                    }
                }
            }
        }
        if (needShowEnvSwitchView) showBootEnvSettingView(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Posting to the decor view defers the check until the activity's window has been set up, so
     * the token checked below has a chance to exist.
     */
    private void showBootEnvSettingView(Activity activity) {
        if (!WorkModeHolder.isProduction()) {
            activity.getWindow().getDecorView().post(
                    () -> {
                        if (EnginneringModeServiceImpl.this.setBowWindowAlive(activity)) {
                            mEnginnerModelSettingHelper.show(activity);
                        }
                    }
            );
        }
    }

    /**
     * Returns true only when the decor view has a window token whose binder is alive; before the
     * view is attached the token is null.
     */
    private boolean setBowWindowAlive(Activity activity) {
        IBinder token = activity.getWindow().getDecorView().getWindowToken();
        return token != null && token.isBinderAlive();
    }

}
