/*
 * Holds one app-wide callback, replaced by each setUploadCallback call, through which launch and
 * launch-stage durations, first-launch flags and login state are reported.
 */
package com.evtedor.app.util;

/**
 * 启动耗时统计：上报由 UploadCallback 完成
 */
public class LaunchTrace {

    private static UploadCallback sUploadCallback;

    public static void setUploadCallback(UploadCallback uploadCallback) {
        sUploadCallback = uploadCallback;
    }

    public interface UploadCallback {

        void uploadAppLaunch(long costTime, boolean isFirst, String pageId);

        void uploadAppLaunchStage(long costTime, boolean isFirst, String stageTag, String extraParam);

        boolean isLogin();
    }
}
