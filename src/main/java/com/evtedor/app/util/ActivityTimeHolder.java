package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** When the user last passed the app lock, and which activity a dialog's context belongs to. */
public final class ActivityTimeHolder {

    /** Time in epoch milliseconds of the last successful unlock. */
    public static long lastActiveTime;

    private ActivityTimeHolder() {
    }

    /** True when the wrapper (a dialog's context) wraps exactly this activity. */
    public static boolean isSameActivity(ContextWrapper wrapper, Activity activity) {
        Context context = wrapper;
        // Unwraps base contexts until the activity is met; reaching a non-wrapper context means
        // no.
        while (context instanceof ContextWrapper) {
            if (context == activity) {
                return true;
            }
            // An activity is itself a wrapper. Stopping at any other activity keeps the search
            // from running past it.
            if (context instanceof Activity) {
                return false;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
