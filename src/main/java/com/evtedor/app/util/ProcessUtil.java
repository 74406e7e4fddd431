package com.evtedor.app.util;

import android.text.TextUtils;

public class ProcessUtil {
    private static String processName = "";

    private static boolean mainProcessCached;

    public static String getProcessName() {
        return processName;
    }

    public static boolean isMainProcess() {
        if (mainProcessCached) {
            return mainProcessCached;
        }
        if (!TextUtils.isEmpty(processName) && !processName.contains(":")) {
            mainProcessCached = true;
        }
        return mainProcessCached;
    }

    public static void setProcessName(String processName) {
        ProcessUtil.processName = processName;
    }
}
