/*
 * Keeps one lazily created instance that sets up a push channel and platform only for the vendor
 * string "huawei". It starts token fetching and then counts started activities to report
 * foreground and background transitions. init must succeed before the other methods do anything,
 * since each returns early while the channel, or for saveToken the platform, is null. saveToken
 * writes to the default MMKV store, and the reporting methods forward strings to the channel.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.push2.HmsPushManager;
import hms.HmsPushChannel;

import java.util.concurrent.atomic.AtomicInteger;

import push.PushChannel;
import push.PushPlatform;

public class PushManager {

    private static PushManager instance;
    private PushChannel channel;
    private PushPlatform platform;
    /**
     * Number of activities between onActivityStarted and onActivityStopped. A value of 0 means
     * none is visible.
     */
    private final AtomicInteger startedActivityCount = new AtomicInteger(0);
    /**
     * Stays false until the first activity start, so the launch itself is not reported as a return
     * to foreground.
     */
    private boolean foregroundSeen = false;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager() {
    }

    public void init(Application application, String vendor, String appName, String packageName, String signContent, long connectTimeout) {
        // Any other vendor leaves channel and platform null, which makes every later method a
        // no-op.
        if (!TextUtils.equals(vendor, "huawei")) {
            return;
        }
        if (channel == null && TextUtils.equals(vendor, "huawei")) {
            channel = new HmsPushChannel();
        }
        if (platform == null && TextUtils.equals(vendor, "huawei")) {
            platform = new HmsPushManager();
        }
        if (channel == null || platform == null) {
            return;
        }
        ((HmsPushManager)platform).setAppId(packageName);
        channel.init(appName, packageName, signContent, platform, application);
        channel.setTimeout(connectTimeout);
        ((HmsPushManager)platform).fetchToken(PushManager.this, application);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs only when the count goes from 0 to 1. Trace: open A gives count 1 and sends
                // nothing; going home gives 0 and "background"; reopening gives 1 and
                // "foreground".
                if (startedActivityCount.incrementAndGet() == 1) {
                    if (!foregroundSeen) {
                        foregroundSeen = true;
                    } else {
                        notifyAppState("foreground");
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Opening B before A stops moves the count from 1 to 2 and back to 1, so switching
                // activities sends nothing.
                if (startedActivityCount.decrementAndGet() == 0) {
                    notifyAppState("background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void setTimeout(long timeoutMs) {
        if (channel == null) {
            return;
        }
        channel.setTimeout(timeoutMs);
    }

    public void saveToken(String token) {
        if (platform == null) {
            return;
        }
        // Null or empty tokens are skipped, so a token saved earlier under hms_push_token is kept.
        if (!TextUtils.isEmpty(token)) {
            MMKV.defaultMMKV().putString("hms_push_token", token);
        }
    }

    public void reportToken(String token) {
        if (channel == null) {
            return;
        }
        channel.reportToken(token);
    }

    public void notifyAppState(String state) {
        if (channel == null) {
            return;
        }
        channel.reportAppState(state);
    }

    /**
     * Static helper that reports "launch" through the given manager's channel once init has
     * created it.
     */
    public static void notifyLaunch(PushManager manager, String value) {
        PushChannel channel = manager.channel;
        if (channel == null) {
            return;
        }
        channel.reportAppState("launch");
    }
}
