package com.evtedor.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Whether the installed build is a debuggable one. */
public final class DebugChecker {

    private static Boolean debug;

    private DebugChecker() {
    }

    public static void init(Context context) {
        debug = isApkInDebug(context);
    }

    public static boolean isApkInDebug(Context context) {
        // A null context counts as not debuggable.
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug(Context context) {
        // Fixed by the first call or by init; contexts passed later are not read.
        if (debug == null) {
            debug = isApkInDebug(context);
        }
        return debug;
    }

    public static boolean isDebugContext(Context context) {
        return isDebug(context);
    }
}
