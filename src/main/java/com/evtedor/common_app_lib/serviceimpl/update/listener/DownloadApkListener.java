/*
 * Adapts the okdownload DownloadListener3 for APK download listeners. Subclasses then implement
 * only the remaining abstract callbacks, such as progress and completion.
 */
package com.evtedor.common_app_lib.serviceimpl.update.listener;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

/**
 * Gives empty implementations of the callbacks that subclasses don't need.
 */
public abstract class DownloadApkListener extends DownloadListener3 {

    @Override
    protected void warn(@NonNull DownloadTask task) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }
}
