/*
 * Reports whether notifications are on and opens this app's settings screens. Each screen goes
 * through start, which turns a missing settings activity into false instead of an exception.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Notification state and the system settings pages of this app. */
public final class SystemSettingUtils {

    private SystemSettingUtils() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSetting(Activity activity) {
        Intent intent;
        // The per-app notification page exists from Android 8; earlier versions only have the app
        // details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetails(activity);
        }
        // If the notification page cannot be opened, the app details page is tried instead, and
        // its result is not checked.
        if (!start(activity, intent)) {
            toApplicationInfo(activity);
        }
    }

    /** Opens this app's details page; false when no settings app takes it. */
    public static boolean toApplicationInfo(Activity activity) {
        return activity != null && start(activity, appDetails(activity));
    }

    public static boolean toSystemConfig(Activity activity) {
        return activity != null && start(activity, new Intent(Settings.ACTION_SETTINGS));
    }

    private static Intent appDetails(Context context) {
        // The settings action expects a package: Uri that names this app.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("SystemSettingUtils", "start", e);
            return false;
        }
    }
}
