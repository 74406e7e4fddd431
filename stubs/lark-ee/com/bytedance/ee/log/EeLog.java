// Stand-in for Lark's internal service and thread libraries (com.bytedance.ee, not served by any registry): only what the tree calls.
package com.bytedance.ee.log;

import android.util.Log;

public class EeLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void exception(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
