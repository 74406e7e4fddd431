/*
 * Supplies a push token to the bridge's PushManager. It first reads the token cached in MMKV under
 * "hms_push_token", and if none is stored it requests one from HMS on a new thread, caches it,
 * then passes it to PushManager.notifyLaunch. setAppId must run before fetchToken for the request
 * to use the configured id.
 */
package app.push2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.tencent.mmkv.MMKV;

import app.bridge.PushManager;
import y5.PushTokenListener;

public class HmsPushManager implements PushTokenListener {


    private String appId="";

    @Override
    public void fetchToken(PushManager manager, Application application) {
        // use the cached token if present, otherwise request one in the background
        String token = MMKV.defaultMMKV().getString("hms_push_token", "");
        if (TextUtils.isEmpty(token)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // getToken blocks while it contacts HMS, which is why it runs off the
                        // calling thread.
                        String token = HmsInstanceId.getInstance(application).getToken(appId, "HCM");
                        // An empty result is not cached, so the next fetchToken call tries again.
                        if (!TextUtils.isEmpty(token)) {
                            Log.e("PushManager", "get token success");
                            MMKV.defaultMMKV().putString("hms_push_token", token);
                            if (manager != null) {
                                PushManager.notifyLaunch(manager, token);
                            }
                        }
                    } catch (ApiException e) {
                        // Failures are only logged; nothing is cached, so a later call retries.
                        Log.e("PushManager", "get token failed, " + e);
                    }
                }
            }.start();
        } else {
            Log.e("PushManager", " token exist");
            PushManager.notifyLaunch(manager, token);
        }
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
