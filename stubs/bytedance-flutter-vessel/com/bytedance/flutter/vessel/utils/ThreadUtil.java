// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void asyncMain(Runnable runnable) {
        sHandler.post(runnable);
    }
}
