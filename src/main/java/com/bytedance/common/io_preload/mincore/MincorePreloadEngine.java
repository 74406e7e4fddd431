/*
 * Hands file paths to native collect and preload routines and keeps one record file per path under
 * an io_preload directory inside the app's files directory. collect creates a fresh, empty record
 * file whose path copies the target's full path and passes both paths to nativeCollect. preload
 * later looks up that same record and calls nativePreload only if it exists, so collect must have
 * run for a path before preload can do anything for it. The static report method forwards error
 * codes to the reporter set last.
 */
package com.bytedance.common.io_preload.mincore;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.bytedance.common.io_preload.CollectCallback;
import com.bytedance.common.io_preload.ErrorReporter;
import com.bytedance.common.io_preload.PreloadEngine;
import com.bytedance.common.io_preload.SubscribeRequest;

import java.io.File;

@Keep
public class MincorePreloadEngine implements PreloadEngine {
    private static final String TAG = "IOPrefetchJava";
    /**
     * Static, so the reporter set last through any instance is the one report uses.
     */
    private static ErrorReporter sReporter;

    private static final String DEFAULT_MINCORE_RECORD_FILE_PARENT = "/io_preload/";

    /**
     * Computed once by getCollectParentPath and shared by every instance.
     */
    private static String sCollectParentPath;

    private native static void nativePreload(String path);

    private native static void nativePreloadAll(String dirPath);

    private native static boolean nativeCollect(String dexPath, String collectPath);

    public MincorePreloadEngine() {
    }

    private String getCollectParentPath() {
        if (sCollectParentPath == null) {
            // Needs SubscribeRequest to supply a context; File drops the surrounding slashes, so
            // with files directory F the result is F/io_preload.
            sCollectParentPath = new File(SubscribeRequest.getContext().getFilesDir(), DEFAULT_MINCORE_RECORD_FILE_PARENT).getAbsolutePath();
        }
        return sCollectParentPath;
    }

    @Override
    public void setReporter(ErrorReporter reporter) {
        sReporter = reporter;
    }

    @Override
    public void preloadAll(String loadPath) {
        File openDexFile = new File(loadPath);
        if (!openDexFile.exists()) {
            return;
        }

        nativePreloadAll(loadPath);
    }

    @WorkerThread
    public void preload(String dexPath) {
        File openDexFile = new File(dexPath);
        if (!openDexFile.exists()) {
            return;
        }
        File collectFile = null;
        try {
            File collectParent = new File(getCollectParentPath());
            // The child is the whole dex path, so a dex at /data/app/x/base.apk maps to
            // F/io_preload/data/app/x/base.apk, the same layout collect creates.
            collectFile = new File(collectParent, dexPath);
        } catch (Throwable ignore) {
        }

        // No record means collect has not produced one for this path, so nothing is preloaded.
        if (collectFile == null || !collectFile.exists()) {
            return;
        }
        nativePreload(collectFile.getAbsolutePath());
    }

    @Keep
    private static void report(int errCode, String errMsg) {
        ErrorReporter reporter = sReporter;
        // Negative codes, and calls made before any reporter is set, are dropped silently.
        if (reporter == null || errCode < 0) {
            return;
        }
        reporter.reportError(errCode, errMsg);
    }

    @WorkerThread
    public void collect(String dexPath, CollectCallback callback) {
        File collectFile = null;

        try {
            File collectParent = new File(getCollectParentPath());
            collectFile = new File(collectParent, dexPath);
            File parentDir = collectFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // Any earlier record is deleted so native collection starts from an empty file.
            if (collectFile.exists()) {
                collectFile.delete();
            }
            collectFile.createNewFile();
        } catch (Throwable t) {
            Log.i(TAG, "create file failed: " + t.getLocalizedMessage());
        }

        // collectFile is null only when building the path threw; if mkdirs, delete or
        // createNewFile failed, native collection still runs with the path.
        if (collectFile != null) {
            nativeCollect(dexPath, collectFile.getAbsolutePath());
        }
    }
}
