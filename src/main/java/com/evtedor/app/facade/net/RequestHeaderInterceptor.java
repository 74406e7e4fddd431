/*
 * Adds a common set of headers to every OkHttp request before passing it on: the login token,
 * device and app identity, the session id, a JSON content type when none is set, and routing
 * headers outside production. It registers itself with AccountService in the constructor, so
 * login-status changes update its cached token; when that cache is empty, intercept reads the
 * token from the current account instead. User agent and device id are fetched once and then
 * cached, and any header with an empty value is left off.
 */
package com.evtedor.app.facade.net;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor, AccountService.LoginStatusChangeObserver {

    private static final String TAG = "RequestHeaderInterceptor";
    private final AccountService accountService;
    private final InfoProvideService infoProvider;
    /**
     * Empty means not cached; intercept refills it from AccountService on the next request.
     */
    private String token = "";
    private String deviceId = "";
    private String userAgent = "";
    private final EnginneringModeService elroLinService;
    private final StatisticsService appInfo;

    public RequestHeaderInterceptor(InfoProvideService infoProvider,
            AccountService accountService, EnginneringModeService elroLinService,StatisticsService appInfo) {
        this.infoProvider = infoProvider;
        this.accountService = accountService;
        this.appInfo = appInfo;
        this.elroLinService = elroLinService;
        // Registering here lets onLoginStatusChange keep the cached token in step with login
        // changes.
        accountService.addLoginStatusObserver(this);
    }

    @Override
    public void onLoginStatusChange(@Nullable AccountService.Account account, int oldStatus) {
        // Switches on the old status: leaving status 1 clears the token, leaving status 2 takes
        // the account's token when an account is given, and any other value leaves the cache as it
        // is.
        switch (oldStatus) {
            case 1 :
                // An empty token makes the next intercept fall back to
                // accountService.getAccount().
                token = "";
                break;
            case 2 :
                if (account != null) {
                    token = account.token;
                }
                break;
            default :
                break;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Headers are collected in a map first, so each key is set once and empty values can be
        // filtered in one pass below.
        Map<String, String> headerParams = new HashMap<>(24);

        // 缓存的token为空时从AccountService里取
        String newToken = token;
        if (TextUtils.isEmpty(newToken)) {
            AccountService.Account account = accountService.getAccount();
            if (account != null) {
                newToken = account.token;
            } else {
                Log.w(TAG, "account is null");
                newToken = "";
            }
            // The fetched value is cached even when empty, so a missing account is looked up again
            // on the next request.
            token = newToken;
        }
        headerParams.put("token", newToken);

        headerParams.put("AB-Server-Version", appInfo.getChannel());


        // Fetched once; if the provider returns empty, it is asked again on the next request.
        if(TextUtils.isEmpty(userAgent)){
            userAgent = infoProvider.getUserAgent();
        }
        headerParams.put("User-Agent", userAgent);

        if(TextUtils.isEmpty(deviceId)){
            deviceId = appInfo.getAppId();
        }

        headerParams.put("Device-Id", deviceId);
        headerParams.put("Accept", "application/json");
        headerParams.put("mubu-app", "true");
        // Encoded because OkHttp rejects header values that hold characters outside printable
        // ASCII, such as non-ASCII text.
        headerParams.put("system", Uri.encode(infoProvider.getSystem()));
        headerParams.put("platform", infoProvider.getPlatform());
        headerParams.put("Channel-Name", infoProvider.getChannelName());
        headerParams.put("appName", infoProvider.getAppName());
        headerParams.put("version", infoProvider.getVersion());
        // A new AppSettingsManager is made for each request, so the session id is read every time
        // rather than cached like the user agent.
        String sessionId = new AppSettingsManager().get("key_session_id", "");
        headerParams.put("x-session-id", sessionId != null ? sessionId : "");

        // Content-Type defaults to JSON only when the request carries none, so an existing value
        // is kept.
        if (TextUtils.isEmpty(request.header("content-type")) && TextUtils
                .isEmpty(request.header("Content-Type"))) {
            headerParams.put("Content-Type", "application/json");
        }

        if (!EnginneringModeService.WorkModeHolder.isProduction()) {
            // Outside production, every request gets a request id made of '#' followed by the
            // engineering-mode parameter.
            headerParams.put("x-request-id", "#" + elroLinService.getNetParam("netSideCar"));
        }

        // 工程模式下的PPE环境
        if (!EnginneringModeService.WorkModeHolder.isProduction() && elroLinService.getEnv()
                == 2) {
            // Outside production, environment value 2 selects these two pre-release headers, which
            // are always sent together.
            headerParams.put("x-use-ppe", "1");
            headerParams.put("x-tt-env", "ppe_mubu");
        }

        // 使用entrySet()遍历取出Map中的键值对，效率更高
        for (Map.Entry<String, String> p : headerParams.entrySet()) {
            String value = p.getValue();
            String key = p.getKey();
            // Null or empty values are skipped, so a missing account leaves the token header off
            // entirely instead of sending it blank; header() replaces any existing value for the
            // same key.
            if (!TextUtils.isEmpty(value)) {
                builder.header(key, value);
            }
        }

        // 重新构建request
        Request build = builder.build();

        // The count includes headers the request already carried, not only those added here.
        Log.i(TAG, "head size : " + build.headers().size());
        return chain.proceed(build);
    }
}
