package com.evtedor.app.facade.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtedor.app.util.ActivityTimeHolder;
import com.evtedor.app.util.appconfig.AppSettingsManager;

/**
 * The app lock: when the app comes to the foreground (at its start, or on its return) with a
 * passcode set (key_lock_password), each screen that shows opens LockActivity over itself until the
 * passcode is given (LockActivity then sets ActivityTimeHolder.lastActiveTime); lock screens
 * themselves (jumpLock) don't. A screen made again for a configuration change is no return.
 */
public final class AppLockCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Started and not yet stopped screens; the step from 0 to 1 is the app coming to the
     * foreground.
     */
    private int startedCount;
    private boolean recreating;
    /** When the app last came to the foreground with a passcode set; 0 when it came without. */
    private long lockedSince;

    @Override
    public void onActivityStarted(Activity activity) {
        // Rotation example: stop (count 1 to 0, recreating true), then start (count 0 to 1, but
        // recreating), so lockedSince is kept and no lock shows.
        if (startedCount++ == 0 && !recreating) {
            // A lock shows while the last unlock is older than this time; 0 never shows it.
            lockedSince = hasPasscode() ? System.currentTimeMillis() : 0;
        }
        recreating = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // REORDER_TO_FRONT brings a lock screen the task already holds (under a screen started
        // after it) back to the top instead of adding another.
        if (ActivityTimeHolder.lastActiveTime < lockedSince && hasPasscode()
                && !(activity instanceof BaseActivity && ((BaseActivity) activity).jumpLock())) {
            activity.startActivity(new Intent().setClassName(activity, "com.evtedor.setting.lock.LockActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop for a screen started before these callbacks were registered would otherwise push
        // the count below zero.
        if (startedCount > 0) {
            startedCount--;
        }
        // Taken from the last screen stopped; the next start reads and clears it.
        recreating = activity.isChangingConfigurations();
    }

    private static boolean hasPasscode() {
        // A missing or empty value means no passcode.
        return !TextUtils.isEmpty(new AppSettingsManager().get("key_lock_password", ""));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
