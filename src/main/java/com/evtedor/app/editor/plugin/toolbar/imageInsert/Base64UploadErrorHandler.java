/*
 * Handles a failed upload of the given resources. It measures the elapsed time and total size,
 * turns the error into a result code and message, and logs it. It then reports the failure with
 * the network type, marks the images failed, deletes their database records and records a fail
 * event. An ApiException counts as a server error; any other Throwable counts as a network error
 * coded by NetErrorCode.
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

class Base64UploadErrorHandler extends ErrorConsumer {

    final ImageInsertDelegate this$0;
    final List val$resources;

    Base64UploadErrorHandler(ImageInsertDelegate imageInsertDelegate, Context context, List list) {
        super();
        this.this$0 = imageInsertDelegate;
        this.val$resources = list;
    }

    @Override
    public void onError(Throwable th) {
        // Milliseconds since the upload started, on the boot clock that keeps counting through
        // deep sleep; for example, a start of 10000 and a now of 12500 give a costTime of 2500.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.this$0.uploadStartTime.get();
        long totalSize = this.this$0.getTotalSize(this.val$resources);
        String errorMessage;
        String tosResult;
        if (th instanceof ApiException) {
            ApiException apiException = (ApiException) th;
            errorMessage = apiException.errorMessage;
            // Server errors carry the API's own code, so an errorCode of 401 becomes
            // "serverErr-401".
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
            tosResult = String.format("httpErr-%d", codeFromException);
            // Only code -3 goes through LogUtil.reportException, with the timing and size as extra
            // text; every other network code is just logged.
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
        // The report is sent before cleanup, and insertImagesFailed runs before deleteResourceDB
        // on the same list, so the images are flagged failed while their stored records still
        // exist.
        this.this$0.uploadReporter.reportUploadImagesResult("failed", tosResult, errorMessage, "", this.this$0.connectionService.getNetworkState().getTypeStr(), totalSize, elapsedRealtime);
        this.this$0.insertImagesFailed(this.val$resources);
        this.this$0.deleteResourceDB(this.val$resources);
        this.this$0.statisticsTracker.track("upload_base64_image_fail", new HashMap<>());
    }
}
