/*
 * Handles a failed storage upload of the given resources. It measures the elapsed time and total
 * size, builds a result code and message, and logs the error. It then reports the failure with the
 * network type and records a fail event. Finally it retries the same resources through
 * doUploadNetImages instead of marking them failed. An ApiException counts as a server error; any
 * other Throwable counts as a network error coded by NetErrorCode.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.error2.ApiException;

import com.evtedor.app.util.LogUtil;

import errorhandling.ErrorConsumer;

import com.evtedor.app.util.NetErrorCode;

import java.util.HashMap;
import java.util.List;

class UploadImageErrorHandler extends ErrorConsumer {

    final ImageInsertDelegate this$0;
    final List val$resources;

    UploadImageErrorHandler(ImageInsertDelegate imageInsertDelegate, Context context, List list) {
        super();
        this.this$0 = imageInsertDelegate;
        this.val$resources = list;
    }

    @Override
    public void onError(Throwable th) {
        // Elapsed milliseconds on the boot clock; for example, a start of 3000 and a now of 7200
        // give 4200.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.this$0.uploadStartTime.get();
        long totalSize = this.this$0.getTotalSize(this.val$resources);
        String errorMessage;
        String tosResult;
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            errorMessage = apiException.errorMessage;
            tosResult = String.format("serverErr-%d", apiException.errorCode);
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("upload failed costTime: ")
                    .append(elapsedRealtime)
                    .append(" startTimes: ")
                    .append(this.this$0.uploadStartTime.get())
                    .append(" fileSize: ")
                    .append(totalSize);
            Log.e("editor->ImageInsertDelegate", messageBuilder.toString(), th);
        } else {
            int codeFromException = NetErrorCode.exceptionToCode(th);
            errorMessage = th.getMessage();
            // Non-API failures use NetErrorCode's mapping, so a code of -3 gives "httpErr--3" and
            // is sent to reportException below with the timing and size.
            tosResult = String.format("httpErr-%d", codeFromException);
            if (codeFromException == -3) {
                LogUtil.reportException("editor upload image failed", th, "costTime: " + elapsedRealtime + " startTimes: " + this.this$0.uploadStartTime.get() + " fileSize: " + totalSize);
            } else {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("upload failed costTime: ")
                        .append(elapsedRealtime)
                        .append(" startTimes: ")
                        .append(this.this$0.uploadStartTime.get())
                        .append(" fileSize: ")
                        .append(totalSize);
                Log.e("editor->ImageInsertDelegate", messageBuilder.toString(), th);
            }
        }
        // The failure is reported and tracked before the fallback, so every failed attempt is
        // counted even when the next path succeeds.
        this.this$0.uploadReporter.reportUploadImagesResult("failed", tosResult, errorMessage, "", this.this$0.connectionService.getNetworkState().getTypeStr(), totalSize, elapsedRealtime);
        this.this$0.statisticsTracker.track("upload_tos_image_fail", new HashMap<>());
        // Hands off the same list, so its resources are neither flagged failed nor removed from
        // the database here.
        this.this$0.doUploadNetImages(this.val$resources);
    }
}
