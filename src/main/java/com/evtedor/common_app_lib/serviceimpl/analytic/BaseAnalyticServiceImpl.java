/*
 * Base for analytics services that feeds an app log SDK a header bundle of platform, device,
 * channel, version and login details, and keeps the user fields in step with login changes. The
 * constructor registers the login observer, initializes the app log only in the main process,
 * starts crash monitoring, then posts launch-trace setup to the main looper. Event maps are
 * converted to JSON and handed to the JSONObject overload of trackEventExt. Header updates here
 * reach updateCustomHeader on the main thread, posting there when called from another thread.
 * Subclasses supply SDK setup, header updates and crash monitoring.
 */
package com.evtedor.common_app_lib.serviceimpl.analytic;

import static org.koin.java.KoinJavaComponent.get;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.util.AbiUtil;
import com.evtedor.app.util.ApkUtils;
import com.evtedor.app.util.LaunchTrace;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.MainLooper;
import com.evtedor.app.util.ProcessUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class BaseAnalyticServiceImpl implements StatisticsService {

    private static final String TAG = "BaseAnalyticServiceImpl";

    protected Application mApplication;
    protected InfoProvideService mInfoProvideService;
    protected ConnectionService mConnectionService;
    protected AccountService mAccountService;
    protected EnginneringModeService mEnginneringModeService;
    private AccountService.LoginStatusChangeObserver mLoginStatusChangeObserver;

    /**
     * The abstract hooks are called from this constructor, so subclass implementations run before
     * the subclass's own field initializers and constructor body.
     */
    public BaseAnalyticServiceImpl(Application application) {
        mApplication = application;
        mAccountService = get(AccountService.class);
        mInfoProvideService = get(InfoProvideService.class);
        mConnectionService = get(ConnectionService.class);
        mEnginneringModeService = get(EnginneringModeService.class);
        registerLoginStatusChangeObserver();
        // A null account here means no login and leads to an anonymous header.
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        // Only the main process starts the app log, while initCrashMonitor below runs in each
        // process that builds this object.
        if (ProcessUtil.isMainProcess()) {
            Log.i(TAG, "init AppLog");
            initAppLog(application, initCustomHeader(account));
        }
        initCrashMonitor(application);
        // Posted instead of called, so the launch trace callback is installed later on the main
        // looper, not during construction.
        MainLooper.post(this::initLaunchTrace);
    }

    abstract protected void initAppLog(Application application, Bundle customHeader);

    abstract protected void updateCustomHeader(Bundle customHeader);

    /***
     * 初始化Crash 监控
     */
    abstract protected void initCrashMonitor(Application application);

    private Bundle initCustomHeader(AccountService.Account account) {
        Bundle customHeader = new Bundle();
        customHeader.putString("os_name", mInfoProvideService.getPlatform());
        customHeader.putString("platform", mInfoProvideService.getPlatformName());
        customHeader.putString("device", mInfoProvideService.getDevice());
        customHeader.putString("app_channel", mInfoProvideService.getChannelName());
        customHeader.putString("client_version", mInfoProvideService.getVersionName());
        if (account != null) {
            customHeader.putString("user_id", String.valueOf(account.id));
            customHeader.putString("user_is_login", "login");
        } else {
            customHeader.putString("user_id", "");
            customHeader.putString("user_is_login", "anonymous");
        }
        return customHeader;
    }

    private void registerLoginStatusChangeObserver() {
        mLoginStatusChangeObserver = (account, status) -> {
            // status 2: user logged in
            if (status == 2) {
                updateAppLogHeaderForUserInner(account);
                Log.i(TAG, "user is login uid : " + account.id);
            } else {
                updateAppLogHeaderForUserInner(null);
                Log.i(TAG, "user is login_out");
            }
        };
        mAccountService.registerLoginStateChangeObserver(mLoginStatusChangeObserver);
    }

    private void initLaunchTrace() {
        LaunchTrace.setUploadCallback(new LaunchTrace.UploadCallback() {
            @Override
            public void uploadAppLaunch(long costTime, boolean isFirst, String pageId) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("cost_time", costTime);
                // 1 marks a first launch, 2 any later launch.
                eventMap.put("first_launch", isFirst ? 1 : 2);
                eventMap.put("page_location", pageId);
                eventMap.put("support_abi_list", TextUtils.join(",", Build.SUPPORTED_ABIS));
                eventMap.put("current_abi", AbiUtil.getCurrentAbi());

                // The APK signature is collected only when the channel is "debug" and the work
                // mode is production.
                boolean enableCollectApkSignInfo =
                        TextUtils.equals(mInfoProvideService.getChannelName(),
                                "debug") && EnginneringModeService.WorkModeHolder.isProduction();
                if (enableCollectApkSignInfo) {
                    eventMap.put("apk_sign", ApkUtils.getPackageSign(mApplication));
                }

                trackEventExt("dev_performance_app_launch", eventMap);
            }

            @Override
            public void uploadAppLaunchStage(long costTime, boolean isFirst, String stageTag,
                    String extraParam) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("cost_time", costTime);
                eventMap.put("first_launch", isFirst ? 1 : 2);
                eventMap.put("module", stageTag);
                eventMap.put("task", extraParam);
                trackEventExt("dev_performance_app_launch_stage", eventMap);
            }

            @Override
            public boolean isLogin() {
                return mAccountService.hasLogin();
            }
        });
    }

    @Override
    public void trackEventExt(final String event, final Map param) {
        // When the app log is disabled, events are dropped before any conversion.
        if (!mEnginneringModeService.isAppLogEnable()) {
            return;
        }
        JSONObject send = new JSONObject();
        if (param != null) {
            // Keys are cast to String; an entry that JSONObject.put rejects, such as a NaN or
            // infinite double, is logged and skipped while the others are still sent. A null map
            // sends an empty object.
            for (Object o : param.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                try {
                    send.put((String) item.getKey(), item.getValue());
                } catch (JSONException e) {
                    Log.e(TAG, "native...log...error", e);
                }
            }
        }
        // Since send is a JSONObject, this resolves to the JSONObject overload, not back to this
        // method.
        trackEventExt(event, send);
    }

    @Override
    public void trackSession(final String event, final Map param) {
        // do nothing
    }

    private void updateAppLogHeaderForUserInner(AccountService.Account account) {
        // Moves to the main thread first; updateCommonParam then finds itself on the main thread
        // and runs straight through.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooper.post(() -> updateAppLogCustomUserHeader(account));
        } else {
            updateAppLogCustomUserHeader(account);
        }
    }

    private void updateAppLogCustomUserHeader(AccountService.Account account) {
        Map<String, Object> customHeaderMap = new HashMap<>();
        // A non-null account always gives a non-empty id string, so an empty uid means logged out,
        // giving user_id "" and user_is_login "anonymous".
        String uid = account != null ? String.valueOf(account.id) : "";
        customHeaderMap.put("user_id", uid);
        if (!TextUtils.isEmpty(uid)) {
            customHeaderMap.put("user_is_login", "login");
        } else {
            customHeaderMap.put("user_is_login", "anonymous");
        }
        updateCommonParam(customHeaderMap);
    }

    @Override
    public void updateCommonParam(Map<String, Object> customParam) {
        // Each value goes into the Bundle through the put method for its own type.
        Bundle customHeader = new Bundle();
        if (customParam != null) {
            for (Map.Entry<String, Object> item : customParam.entrySet()) {
                Object value = item.getValue();
                if (value instanceof String) {
                    customHeader.putString(item.getKey(), (String) value);
                } else if (value instanceof Integer) {
                    customHeader.putInt(item.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    customHeader.putBoolean(item.getKey(), (Boolean) value);
                } else if (value instanceof Long) {
                    customHeader.putLong(item.getKey(), (Long) value);
                } else if (value instanceof Float) {
                    customHeader.putFloat(item.getKey(), (Float) value);
                } else if (value instanceof Double) {
                    customHeader.putDouble(item.getKey(), (Double) value);
                } else {
                    // Any other type, a null value included, throws before anything is posted, so
                    // no header update happens; for example, a Short value fails here.
                    throw new IllegalArgumentException("param is not basic type");
                }
            }
        }
        // The Bundle is built on the calling thread, and only the SDK update is moved to the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooper.post(() -> updateCustomHeader(customHeader));
        } else {
            updateCustomHeader(customHeader);
        }
    }
}
