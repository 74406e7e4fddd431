// Stand-in for the maker's device register SDK (com.ss.android.deviceregister, not served by any registry): only what the tree calls.
package com.ss.android.deviceregister;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "DeviceRegister";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
