/*
 * Keeps engineering-mode overrides (selected environment, network parameters, proxy URLs) in a
 * settings store and opens an environment switch panel on activities. While WorkModeHolder reports
 * production, getEnv, getNetParam and getProxy return 0 or "" and the three setters refuse to
 * write, so stored overrides have no effect. Outside production, onActivityCreated reads the
 * launching intent and posts work to the activity's decor view, and showDebugPanelIfAttached opens
 * the panel through debugPanel.
 */
package elrolin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.motion.widget.u_2;

import com.google.gson.Gson;
import com.evtedor.android.debug.EnvSwitchHelper;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;

import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppSettingsManager;

public class ElroLinManager implements Application.ActivityLifecycleCallbacks, EnginneringModeService {
    private AppSettingsManager settings = new AppSettingsManager("enginnering_mode_settings");
    private InfoProvideService infoProvider;

    private AccountService accountService;
    private RouteService routeService;
    private EnvSwitchHelper debugPanel;

    public ElroLinManager(Application application) {
        infoProvider = ServiceLocator.get(InfoProvideService.class);
        accountService = ServiceLocator.get(AccountService.class);
        routeService = ServiceLocator.get(RouteService.class);
        application.getApplicationContext();
        debugPanel = new EnvSwitchHelper(this, accountService);
        // Lifecycle callbacks are registered only outside production, so in production
        // onActivityCreated never runs for this manager.
        if (!WorkModeHolder.isProduction()) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public boolean isEnvSupported(int env) {
        // Stores env as the environment that getEnv() returns. It returns true only after writing;
        // for example, with 0 stored and env 2 outside production, it saves 2 and returns true.
        if (getEnv() == env) {
            return false;
        }
        if (WorkModeHolder.isProduction()) {
            return false;
        }
        settings.put("enginnering_mode_env_key", env);
        return true;
    }

    @Override
    public boolean setNetParam(@EnginneringModeService.NetParamKey String key, String value) {
        // In production getNetParam yields "", so an empty value returns false here before the
        // production check is reached; otherwise the value is stored directly under key.
        if (getNetParam(key).equals(value)) {
            return false;
        }
        if (WorkModeHolder.isProduction()) {
            return false;
        }
        settings.put(key, value);
        return true;
    }

    @Override
    public void reset() {
        // FLAG_ACTIVITY_NEW_TASK lets the debug activity start without the caller being an
        // activity.
        RouteService.PostCard postCard = routeService.build("/debug/activity");
        postCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        postCard.navigation();
    }


    @Override
    public String getProxy(String proxy) {
        if (WorkModeHolder.isProduction()) {
            return "";
        }
        // proxy is itself the settings key, and a key that was never set reads as "".
        return settings.get(proxy, "");
    }

    @Override
    public ElroLinConfig getConfig() {
        ElroLinConfig config = null;
        // The editor config is stored as JSON and parsed only for "debug" and "inhouse" build
        // types. Any other build type, an empty string, or a null parse result falls back to a
        // default ElroLinConfig.
        String configJson = settings.get("enginnering_mode_editor_res_key", "");
        if (!TextUtils.isEmpty(configJson)) {
            String buildInfo = infoProvider.getBuildType();
            boolean isBetaOrInHouse = "debug".equals(buildInfo) || "inhouse".equals(buildInfo);
            if (isBetaOrInHouse) {
                config =
                        new Gson().fromJson(configJson, ElroLinConfig.class);
            }
        }
        if (config == null) {
            config = new ElroLinConfig();
        }
        return config;
    }

    @Override
    public int getEnv() {
        if (WorkModeHolder.isProduction()) {
            return 0;
        } else {
            // 0 is both the production value and the default when no environment has been stored.
            return settings.get("enginnering_mode_env_key", 0);
        }
    }

    @Override
    public String getNetParam(String key) {
        if (WorkModeHolder.isProduction()) {
            return "";
        }
        return settings.get(key, "");
    }

    @Override
    public boolean setProxy(String proxy, String url) {
        if (getProxy(proxy).equals(url)) {
            return false;
        }
        if (WorkModeHolder.isProduction()) {
            return false;
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }
        settings.put(proxy, url);
        return true;
    }

    @Override
    public boolean isElroLin() {
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The panel is wanted when the intent carries show_env_switch=true. When no account is
        // valid, it is also wanted if the activity came from the launcher or its route bundle's
        // "routeParams" carry show_env_switch=true.
        boolean isNeedShowDebugPanel = false;
        Intent intent = activity.getIntent();
        if (intent != null) {
            isNeedShowDebugPanel = intent.getBooleanExtra("show_env_switch", false);
            if (!isNeedShowDebugPanel && !accountService.isAccountValid()) {
                if (intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    isNeedShowDebugPanel = true;
                } else {
                    Bundle routeBundle = intent.getBundleExtra("route_bundle_key");
                    if (routeBundle != null) {
                        Bundle routeParams = routeBundle.getBundle("routeParams");
                        if (routeParams != null) {
                            isNeedShowDebugPanel = routeParams.getBoolean("show_env_switch", false);
                        }
                    }
                }
            }
        }
        // Posting defers the work to the main thread's queue, so it runs after the current
        // onCreate returns.
        if (isNeedShowDebugPanel && !WorkModeHolder.isProduction()) {
            View decorView = activity.getWindow().getDecorView();
            decorView.post(new u_2(this, activity));
        }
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

    // Shows the env switch panel only while the activity window is still attached.
    public static void showDebugPanelIfAttached(ElroLinManager elroLinManager, Activity activity) {
        // The token is null while the decor view is detached from a window, so no panel is shown
        // then.
        IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
        if (windowToken != null && windowToken.isBinderAlive()) {
            elroLinManager.debugPanel.showEnvSwitchView(activity);
        }
    }
}
