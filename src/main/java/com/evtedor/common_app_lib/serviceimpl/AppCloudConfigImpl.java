/*
 * Keeps server-side app settings as one JSON object, persisted as a string in a dedicated
 * AppSettingsManager store and parsed lazily into memory. Reads go through getConfigValueInner,
 * which picks a typed lookup from the default value's runtime class and falls back to that
 * default. syncConfig and getConfigValueFlowable both use fetchConfig, which requests the settings
 * endpoint on the io scheduler, in the main process only. It merges the returned keys into the
 * same cached object before persisting it, so later reads see new values without reparsing.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.LocaleService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.appcloudconfig.ConfigDesc;
import com.evtedor.app.util.CloseUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ProcessUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * 应用云端配置中心
 *
 */
public class AppCloudConfigImpl implements AppCloudConfigService {

    private static final String TAG = "AppCloudConfigImpl";

    /**
     * Name of the separate settings store, which keeps cloud settings apart from other app
     * settings.
     */
    private static final String APP_CLOUD_CONFIG = "app_cloud_config";

    //云端配置key
    private static final String CLOUD_CONFIG_SETTINGS_KEY = "cloud_config_settings_key";
    /**
     * Path under the app's current API host (NetService's config), which getRequestURL prefixes.
     */
    private static final String GET_SETTINGS_URL = "/service/settings/v3/";

    private AccountService mAccountService;
    private Application mApplication;
    private AppSettingsManager mConfigStorage = new AppSettingsManager(APP_CLOUD_CONFIG);
    /**
     * Null until the first read, and still null if the stored string fails to parse; in that case
     * every read returns its default and the next read retries the parse.
     */
    private JSONObject mCacheConfigSettings;
    private InfoProvideService mInfoProvideService;
    private AnalyticService mAnalyticService;
    private LocaleService mLocaleService;

    /**
     * Services are pulled from Koin here, so Koin must already be started when this object is
     * built.
     */
    public AppCloudConfigImpl(Application application) {
        this.mApplication = application;
        mInfoProvideService = KoinJavaComponent.get(InfoProvideService.class);
        mAnalyticService = KoinJavaComponent.get(AnalyticService.class);
        mLocaleService = KoinJavaComponent.get(LocaleService.class);
        mAccountService = KoinJavaComponent.get(AccountService.class);
    }

    @Override
    public <T> T getConfigValue(String key, T defaultValue) {
        return getConfigValueInner(key, defaultValue);
    }

    @Override
    public <T> T getConfigValue(ConfigDesc<T> configDesc) {
        Objects.requireNonNull(configDesc, "configDesc is null");
        return getConfigValueInner(configDesc.getKey(), configDesc.getValue());
    }

    @SuppressWarnings("unchecked")
    private <T> T getConfigValueInner(String key, T defaultValue) {

        JSONObject cacheConfigSettings = lazyGetCacheConfigSettings();

        if (cacheConfigSettings == null) {
            return defaultValue;
        }

        // Example: a default of 3 with a stored "5" yields 5, because optInt coerces numeric
        // strings; with the key absent it yields 3.
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(cacheConfigSettings
                    .optInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Float) {
            // Floats are read as doubles and then narrowed; for example, a stored 0.25 with a
            // default of 1f returns 0.25f.
            return (T) Float.valueOf((float) cacheConfigSettings
                    .optDouble(key, (Float) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(cacheConfigSettings
                    .optDouble(key, (Double) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) cacheConfigSettings.optString(key, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(cacheConfigSettings.optLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(cacheConfigSettings.optBoolean(key, (Boolean) defaultValue));
        } else {
            // Any other default type is rebuilt with Gson from the stored value's JSON text into
            // the default's raw runtime class, so Gson has no generic type parameters to work
            // with.
            Object object = cacheConfigSettings.opt(key);
            if (object != null) {
                Gson gson = new Gson();
                return gson.fromJson(object.toString(), (Class<T>) defaultValue.getClass());
            }
        }
        return defaultValue;
    }

    /**
     * Emits once after a fetch attempt: the value is read on the io thread and delivered on the
     * main thread. Outside the main process the fetch is skipped and the cached value is emitted.
     */
    @Override
    public <T> Flowable<T> getConfigValueFlowable(String key, T defaultValue) {
        return fetchConfig()
                .map(aBoolean -> getConfigValue(key, defaultValue))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public JSONObject getConfig() {
        return lazyGetCacheConfigSettings();
    }

    /**
     * Parses the stored string once, using "{}" when nothing has been stored yet, so before the
     * first successful fetch every read returns its default.
     */
    private JSONObject lazyGetCacheConfigSettings() {
        if (mCacheConfigSettings == null) {

            String configSettings = mConfigStorage
                    .get(CLOUD_CONFIG_SETTINGS_KEY, "{}");
            try {
                mCacheConfigSettings = new JSONObject(configSettings);
            } catch (Exception e) {
                Log.e(TAG, "lazyGetCacheConfigSettings error" + configSettings, e);
            }
        }
        return mCacheConfigSettings;
    }

    /**
     * Builds the settings GET URL from the network host plus app, device, locale and user
     * parameters. It is called only from the io-scheduled map in fetchConfig, where its account
     * and device-id lookups run off the main thread.
     */
    private String getRequestURL() {

        // url
        StringBuilder urlBuilder = new StringBuilder();
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        // Logged-out users are sent as user_id 0.
        long userId = account != null ? account.id : 0L;

        String deviceId = mAnalyticService.getDeviceIdBlockUntilValid();
        String iid = mAnalyticService.installId();
        // Empty ids are only logged; the request still goes out with the empty value.
        if (TextUtils.isEmpty(deviceId)){
            Log.w(TAG,"deviceId is Empty");
        }
        if (TextUtils.isEmpty(iid)){
            Log.w(TAG,"installId is Empty");
        }
        urlBuilder.append(KoinJavaComponent.get(NetService.class).getConfig().getHost())
                .append(GET_SETTINGS_URL).append("?").append("aid=")
                .append(mInfoProvideService.getAppId())
                .append("&iid=")
                .append(iid)
                .append("&device_id=")
                .append(deviceId)
                .append("&channel=")
                .append(mInfoProvideService.getChannelName())
                .append("&device_platform=")
                .append(mInfoProvideService.getPlatform())
                .append("&version_code=")
                .append(mInfoProvideService.getVersionCode())
                .append("&language=")
                .append(mLocaleService.provideLanguage())
                .append("&region=")
                .append(mLocaleService.provideRegion())
                .append("&os_version=").append(Build.VERSION.RELEASE)
                .append("&os_api=")
                .append(Build.VERSION.SDK_INT)
                .append("&device_model=")
                .append(android.os.Build.MODEL)
                .append("&device_brand=")
                .append(android.os.Build.BRAND)
                .append("&user_id=")
                .append(userId)
                .append("&version_name=").append(mInfoProvideService.getVersionName())
                .append("&update_version_code=")
                .append(mInfoProvideService.getVersionCode());

        return urlBuilder.toString();
    }


    @Override
    public void syncConfig() {
        // The subscription is not kept: success is logged and stream errors are reported.
        fetchConfig()
                .subscribe(b -> Log.i(TAG, "syncConfig success"),
                        e -> Log.reportException("syncConfig failed ", e));
    }

    /**
     * 拉取云端配置，并合并到本地缓存
     */
    private Flowable<Boolean> fetchConfig() {

        // Only the main process fetches and writes the shared store; other processes get false at
        // once and keep reading the stored settings.
        if (!ProcessUtil.isMainProcess()) {
            return Flowable.just(false);
        }

        // The empty item only serves to trigger the map, moving the blocking request onto the io
        // scheduler.
        return Flowable.just("")
                .observeOn(Schedulers.io())
                .map(s -> {
                    Request.Builder builder = new Request.Builder();
                    builder.get();
                    builder.url(getRequestURL());
                    ResponseBody body = null;
                    try {
                        Response response = KoinJavaComponent.get(NetService.class).getHttpClient()
                                .newCall(builder.build())
                                .execute();

                        // Only HTTP 200 is processed; any other code is logged, with -1 when there
                        // is no response object.
                        if (response != null && response.code() == 200) {

                            body = response.body();

                            if (body != null) {
                                String result = body.string();

                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The expected body shape is {"data":{"settings":{...}}}; when
                                    // any level is missing, nothing is merged or stored.
                                    JSONObject data = jsonObject.optJSONObject("data");

                                    if (data != null) {
                                        JSONObject settings = data.optJSONObject("settings");

                                        if (settings != null) {
                                            // Server keys overwrite cached ones, and keys the
                                            // server omits keep their old values, so nothing is
                                            // removed. Example: cache {"a":1,"b":2} merged with
                                            // settings {"b":3,"c":4} gives {"a":1,"b":3,"c":4}.
                                            JSONObject cacheConfigSettings = lazyGetCacheConfigSettings();
                                            if (cacheConfigSettings == null) {
                                                // A fresh object created here is persisted but not
                                                // assigned to the cache field, so the next lazy read
                                                // parses it from storage.
                                                cacheConfigSettings = new JSONObject();
                                                Log.reportException("lazyGetCacheConfigSettings is null", new RuntimeException("cacheConfigSettings is null"));
                                            }
                                            Iterator<String> keys = settings.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                Object value = settings.opt(key);
                                                cacheConfigSettings.putOpt(key, value);
                                            }
                                            mConfigStorage.put(CLOUD_CONFIG_SETTINGS_KEY, cacheConfigSettings
                                                    .toString());
                                        }
                                    }
                                }
                            }
                        } else {
                            Log.w(TAG, "network error statusCode: " + (response != null ? response
                                    .code() : -1));
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "fetchConfig", e);
                    } catch (JSONException e) {
                        Log.e(TAG, "fetchConfig", e);
                    } finally {
                        // body stays null unless a 200 response carried one.
                        CloseUtil.closeQuietly(body);
                    }
                    // true means a fetch was attempted in the main process, not that any settings
                    // changed.
                    return true;
                });
    }

}
