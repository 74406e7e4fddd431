/*
 * Keeps the current process name in a static field set through setProcessName and uses it to tell
 * the main process from secondary ones. getProcessName(Context) prefers that stored name and
 * otherwise looks up this pid among the running app processes, without storing what it finds.
 */
package com.evtedor.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {
    private static String processName = "";

    private static boolean mainProcessCached;

    public static String getProcessName() {
        return processName;
    }

    /**
     * The process name set at start, or else the one the system reports for this pid.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the ActivityManager or its process list is unavailable, or no entry matches this pid,
        // the empty string is returned.
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    public static boolean isMainProcess() {
        if (mainProcessCached) {
            return mainProcessCached;
        }
        // Secondary processes of an app have names with a ":" suffix, so a stored name such as
        // "app.pkg:push" gives false while "app.pkg" gives true; an empty name also gives false,
        // and only a true answer is cached.
        if (!TextUtils.isEmpty(processName) && !processName.contains(":")) {
            mainProcessCached = true;
        }
        return mainProcessCached;
    }

    public static void setProcessName(String processName) {
        ProcessUtil.processName = processName;
    }
}
