// Stand-in for the maker's ALog logger (com.ss.android.agilelogger, not served by any registry): only what the tree calls; each line goes to the platform log.
package com.ss.android.agilelogger;

import android.util.Log;

public class ALog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
