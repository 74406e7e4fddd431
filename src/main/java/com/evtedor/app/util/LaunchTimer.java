package com.evtedor.app.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the launch: the process start mark, and how long each recorded step (class and method)
 * takes, written to the log.
 */
public class LaunchTimer {

    private static final String TAG = "LaunchTimer";

    private static long startTime;

    private static final Map<String, Long> records = new HashMap<>();

    private static boolean launchReported;

    public static void markStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    public static long getStartTime() {
        return startTime;
    }

    public static synchronized void startRecord(String className, String methodName) {
        records.put(className + "#" + methodName, SystemClock.elapsedRealtime());
    }

    public static synchronized void stopRecord(String className, String methodName) {
        Long begin = records.remove(className + "#" + methodName);
        if (begin == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Log.i(TAG, className + "#" + methodName + " cost " + (now - begin) + "ms, since start "
                + (now - startTime) + "ms");
    }

    /**
     * The launch ends when the first page gets window focus; only that first time is logged.
     */
    public static synchronized void reportLaunch(String pageName) {
        if (launchReported) {
            return;
        }
        launchReported = true;
        Log.i(TAG, "launch to " + pageName + " cost " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
