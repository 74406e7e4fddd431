package com.evtedor.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens pages outside the app: the browser and the app's system settings. */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void startWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to start into, so the browser is given a
        // new task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can view the url, only a warning is logged and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("NavigationUtils", "startWebBrowser", e);
        }
    }

    /** Opens this app's page in the system settings. */
    public static void startSystemSetting(Activity activity) {
        SystemSettingUtils.toApplicationInfo(activity);
    }
}
