/*
 * Downloads a remote settings object over HTTP and serves typed lookups from a locally stored copy
 * of it. refresh runs fetchConfig only in the main process, and passes its Boolean result to
 * ConfigSyncSuccessHandler and any error to ConfigSyncErrorHandler. fetchConfig builds a query
 * string from app, device, locale and account values. When the server's version differs from the
 * stored one, it merges the returned settings keys into the cached JSONObject and writes the
 * result back to the store. Reads go through getCacheSettings, which parses the stored JSON once
 * and keeps it in cacheSettings, so a merge into that object is seen by later lookups.
 */
package app.account;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.LanguageService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.appcloudconfig.ConfigDesc;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ProcessUtil;
import format.Formatter;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.schedulers.Schedulers;
import ioutil.CloseUtils;
import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCloudConfigImpl implements AppCloudConfigService {
    /**
     * Store named "app_cloud_config" that holds both the settings JSON and the last seen config
     * version.
     */
    private AppSettingsManager cacheStore;
    private InfoProvideService infoProvider;
    private StatisticsService deviceInfoProvider;
    private LanguageService localeProvider;
    private AccountService accountService;
    /**
     * Filled lazily by getCacheSettings. It stays null if the stored text fails to parse, and the
     * next read then tries parsing again.
     */
    private JSONObject cacheSettings;

    /**
     * Collaborators are looked up once here, so they must already be registered with
     * ServiceLocator; app is not kept.
     */
    public AppCloudConfigImpl(Application app) {
        cacheStore = new AppSettingsManager("app_cloud_config");
        infoProvider = ServiceLocator.get(InfoProvideService.class);
        deviceInfoProvider = ServiceLocator.get(StatisticsService.class);
        localeProvider = ServiceLocator.get(LanguageService.class);
        accountService = ServiceLocator.get(AccountService.class);
    }

    @Override
    public void refresh() {

        // Outside the main process the stream emits FALSE and no request is made. In the main
        // process an empty string is handed to fetchConfig, which ignores it.
        Flowable<Boolean> observable = !ProcessUtil.isMainProcess()
                ? Flowable.just(Boolean.FALSE)
                : new FlowableJust<>("")
                .l(Schedulers.c())
                .k(this::fetchConfig);

        // Both handlers only log, so the caller of refresh gets no result back.
        observable.subscribe(ConfigSyncSuccessHandler.INSTANCE,
                ConfigSyncErrorHandler.INSTANCE);
    }

    @Override
    public <T> T getConfigValue(@NonNull String path, @NonNull T defaultValue) {
        return getCachedValue(path, defaultValue);
    }

    @Override
    public <T> T getConfig(@NonNull ConfigDesc<T> desc) {
        return getCachedValue(desc.getKey(), desc.getValue());
    }

    @Nullable
    @Override
    public JSONObject getCloudConfigJson() {
        return getCacheSettings();
    }

    /**
     * The JSON reader is chosen from the runtime type of defaultValue, so the default also fixes
     * the result type. Example: a default of 5 (Integer) reads optInt(path, 5), so a missing key,
     * or one that can't be turned into an int, gives 5. Types other than the six boxed ones are
     * rebuilt with Gson from the stored value's toString, and a missing key returns defaultValue.
     */
    private <T> T getCachedValue(@NonNull String path, @NonNull T defaultValue) {

        JSONObject cacheSettings = getCacheSettings();
        // Stored settings that could not be parsed make every lookup return its default.
        if (cacheSettings == null) {
            return defaultValue;
        }

        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(cacheSettings.optInt(path, (Integer) defaultValue));
        } else if (defaultValue instanceof Float) {
            // JSONObject has no optFloat, so the value is read as a double and narrowed to float.
            return (T) Float.valueOf((float) cacheSettings.optDouble(path, ((Float) defaultValue).doubleValue()));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(cacheSettings.optDouble(path, (Double) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) cacheSettings.optString(path, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(cacheSettings.optLong(path, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(cacheSettings.optBoolean(path, (Boolean) defaultValue));
        } else {
            Object valueByPath = cacheSettings.opt(path);
            if (valueByPath != null) {
                Gson gson = new Gson();
                // Gson's target type is defaultValue's runtime class, so generic element types are
                // not available to it.
                return (T) gson.fromJson(valueByPath.toString(), defaultValue.getClass());
            }
        }
        return defaultValue;
    }

    @Nullable
    private JSONObject getCacheSettings() {

        // Parses only once, and later calls return the same object that fetchConfig merges into.
        // The store default "{}" yields an empty object when nothing has been saved yet.
        if (cacheSettings == null) {
            String settingCache = cacheStore.get("cloud_config_settings_key", "{}");
            try {
                cacheSettings = new JSONObject(settingCache);
            } catch (Exception e) {
                // After a parse error the field stays null, so callers fall back to their
                // defaults.
                Log.e("AppCloudConfigImpl", Formatter.concat("lazyGetCacheConfigSettings error", settingCache), e);
            }
        }
        return cacheSettings;
    }

    /**
     * Runs a blocking HTTP GET on the calling thread. It returns FALSE only when the server
     * reports the version already stored; every other path, including non-200 responses, IO errors
     * and JSON errors, returns TRUE. The String parameter is not used.
     */
    public Boolean fetchConfig(String s) {
        Request.Builder builder = new Request.Builder();
        builder.get();
        AccountService.Account account = accountService.getAccount();


        StringBuilder urlBuilder = new StringBuilder();
        String deviceId = deviceInfoProvider.getUserId();
        String sessionId = deviceInfoProvider.getSessionId();
        // Empty ids are only logged, and the request still goes out with them.
        if (TextUtils.isEmpty(deviceId)) {
            Log.w("AppCloudConfigImpl", "deviceId is Empty");
        }
        if (TextUtils.isEmpty(sessionId)) {
            Log.w("AppCloudConfigImpl", "installId is Empty");
        }

        // The language parameter takes localeProvider.getRegion() and region takes getLanguage().
        // version_code and update_version_code both carry getVersionCode(), and a missing account
        // sends user_id=0. Values are appended as they are, without encoding.
        urlBuilder.append("https://api2.service.example/v3/api/app_config").append("?")
                .append("aid=").append(infoProvider.getAppId())
                .append("&").append("iid=").append(sessionId)
                .append("&").append("device_id=").append(deviceId)
                .append("&").append("channel=").append(infoProvider.getChannel())
                .append("&").append("device_platform=").append(infoProvider.getPlatform())
                .append("&").append("version_code=").append(infoProvider.getVersionCode())
                .append("&").append("language=").append(localeProvider.getRegion())
                .append("&").append("region=").append(localeProvider.getLanguage())
                .append("&").append("os_version=").append(Build.VERSION.RELEASE)
                .append("&").append("os_api=").append(Build.VERSION.SDK_INT)
                .append("&").append("device_model=").append(Build.MODEL)
                .append("&").append("device_brand=").append(Build.BRAND)
                .append("&").append("user_id=").append(account != null ? account.id : 0)
                .append("&").append("version_name=").append(infoProvider.getVersionName())
                .append("&").append("update_version_code=").append(infoProvider.getVersionCode());

        builder.url(urlBuilder.toString());

        okhttp3.Response response = null;
        ResponseBody body = null;
        try {
            // execute() blocks until a response arrives or an IOException is thrown. Only status
            // 200 is parsed further.
            response = ServiceLocator.get(EnvironmentProvider.class).getOkHttpClient().newCall(builder.build()).execute();
            if (response != null && response.code() == 200) {
                body = response.body();
                if (body != null) {
                    String bodyStr = body.string();
                    if (!TextUtils.isEmpty(bodyStr)) {
                        JSONObject jo = new JSONObject(bodyStr);
                        JSONObject data = jo.optJSONObject("data");
                        if (data != null) {
                            String version = data.optString("version", "");
                            String cacheVersion = cacheStore.get("app_config_version", "");
                            // An empty stored version, or any difference from it, starts the
                            // merge. The new version is stored before appConfig is parsed. If a
                            // JSON error is thrown after that, the version stays recorded, and the
                            // next fetch with that same version returns FALSE without merging.
                            if (TextUtils.isEmpty(cacheVersion) || !TextUtils.equals(version, cacheVersion)) {
                                cacheStore.put("app_config_version", version);
                                // appConfig arrives as a JSON string inside data, so it is parsed
                                // a second time. A missing key gives "", and new JSONObject("")
                                // throws a JSONException that is caught below.
                                String configStr = data.optString("appConfig");
                                JSONObject appConfig = new JSONObject(configStr);
                                JSONObject settingsObj = appConfig.optJSONObject("settings");
                                if (settingsObj != null) {
                                    JSONObject cacheSettings = getCacheSettings();
                                    // When the stored settings failed to parse, the merge starts
                                    // from an empty object that is not kept in the field. Only the
                                    // store receives the new values, and the next getCacheSettings
                                    // parses them from there.
                                    if (cacheSettings == null) {
                                        cacheSettings = new JSONObject();
                                        LogUtil.reportException("lazyGetCacheConfigSettings is null", new RuntimeException("cacheConfigSettings is null"), "");
                                    }
                                    // Keys are merged one at a time, so server keys overwrite
                                    // local ones and local keys the server omits are kept.
                                    Iterator<String> iterator = settingsObj.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        cacheSettings.putOpt(key, settingsObj.opt(key));
                                    }
                                    cacheStore.put("cloud_config_settings_key", cacheSettings.toString());
                                }
                            } else {
                                return Boolean.FALSE;
                            }

                        }

                    }
                }
            } else {
                Log.w("AppCloudConfigImpl", "network error statusCode: " + (response != null ? response.code() : -1));
            }
        } catch (IOException e) {
            Log.e("AppCloudConfigImpl", "fetchConfig", e);
        } catch (JSONException je) {
            Log.e("AppCloudConfigImpl", "fetchConfig", je);
        } finally {
            // Closes the body on every exit path, including the early FALSE return.
            CloseUtils.closeQuietly(body);
        }
        return Boolean.TRUE;
    }
}
