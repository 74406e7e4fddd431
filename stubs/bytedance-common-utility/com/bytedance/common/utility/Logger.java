// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any registry): only what the tree calls.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static volatile boolean sDebug;

    public static boolean debug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String tag, String message) {
        if (sDebug) {
            Log.d(tag, message);
        }
    }
}
