/*
 * On Android 8.0/8.1 (API 26–27), in the main process only, this compares the ABI saved in
 * SharedPreferences with the current one from AbiUtil and clears WebView state when they differ.
 * On the first run there is no saved value, so the current ABI is saved, and cleanup goes ahead
 * only when the current ABI is arm64. Cleanup empties the "WebViewChromiumPrefs" preferences and
 * deletes the app's app_webview/GPUCache. It then removes GPUCache entries from any data-directory
 * folder whose name contains "app_webview". Only after that is the current ABI stored again.
 */
package com.evtedor.app.util.webviewfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.evtedor.app.util.AbiUtil;
import com.evtedor.app.util.FileUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ProcessUtil;

import java.io.File;
import java.io.IOException;

/**
 * 在 Android 8.0/8.1 上，当宿主 ABI 发生变化（或首次记录时为 64 位）时，
 * 清理 Chromium 配置以及 WebView 的 GPUCache 缓存目录。
 */
public final class Abi64WebViewCompat {

    private static final String TAG = "Abi64WebViewCompat";

    private static final String APP_WEB_VIEW_DIR_NAME = "app_webview";

    private static final String GPU_CACHE_DIR_NAME = "GPUCache";

    private static final String CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";

    private static final String SP_NAME = "abi_webview_mark";

    private static final String KEY_ABI = "host_abi";

    private Abi64WebViewCompat() {
    }

    /**
     * Every failure inside the SDK branch is caught as Throwable and logged, so the caller never
     * sees an exception from this call.
     */
    public static void fix(Context context) {

        Log.i(TAG, "obliterate");

        if (!ProcessUtil.isMainProcess()) {
            Log.i(TAG, " not MainProcess");
            return;
        }
        // Both bounds are inclusive, so only API 26 and 27 run the check; other releases just log
        // the SDK level.
        if (Build.VERSION.SDK_INT <= 27 && Build.VERSION.SDK_INT >= 26) {
            try {
                String currentAbi = AbiUtil.getCurrentAbi();
                SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                // The empty-string default makes a missing key take the first-run branch below.
                String previousAbi = sp.getString(KEY_ABI, "");
                // First run on arm64: the ABI is saved and the code falls through to cleanup.
                // First run on a 32-bit ABI: the ABI is saved and the method returns with nothing
                // deleted.
                if (TextUtils.isEmpty(previousAbi)) {
                    sp.edit().putString(KEY_ABI, currentAbi).apply();
                    Log.i(TAG, "the first empty abi");
                    if (!AbiUtil.currentAbiIsArm64()) {
                        Log.i(TAG, "abi is 32");
                        return;
                    }
                    Log.i(TAG, "abi is 64");
                } else {
                    // With a stored ABI, only a different value reaches the cleanup; an equal one
                    // returns at once.
                    if (TextUtils.equals(previousAbi, currentAbi)) {
                        Log.i(TAG, "the same abi");
                        return;
                    }
                }
                // Every key in that preferences file is removed, not just selected entries.
                context.getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
                // delete the app's own WebView GPU cache
                File dataAppDir;
                File appGpuCacheFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    appGpuCacheFile = new File(context.getDataDir() + File.separator + APP_WEB_VIEW_DIR_NAME + File.separator + GPU_CACHE_DIR_NAME);
                    dataAppDir = context.getDataDir();
                } else {
                    dataAppDir = new File(context.getFilesDir().getParent());
                    appGpuCacheFile = new File(context.getFilesDir().getParent() + File.separator + APP_WEB_VIEW_DIR_NAME + File.separator + GPU_CACHE_DIR_NAME);
                }
                if (appGpuCacheFile != null) {
                    FileUtil.deleteFile(appGpuCacheFile);
                }
                Log.i(TAG, "delete app gpucache success");
                // This second pass scans sibling folders, so GPUCache entries inside other
                // app_webview-named folders are removed too.
                deleteOtherWebviewGpuCache(dataAppDir);
                // The ABI is written only after cleanup. If a changed-ABI run throws before here,
                // the old value stays, and the next call retries the cleanup.
                sp.edit().putString(KEY_ABI, currentAbi).apply();
            } catch (Throwable e) {
                Log.e(TAG, e);
            }
        } else {
            Log.i(TAG, "SDK_INT = " + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Scans two levels: top-level entries whose name contains "app_webview" (the plain app_webview
     * folder matches too), then children whose name contains "GPUCache". Both are substring
     * matches, so suffixed names count as well.
     */
    private static void deleteOtherWebviewGpuCache(File dataAppDir) throws IOException {
        if (dataAppDir.isDirectory()) {
            // listFiles returns null on an I/O error, and that case is skipped without deleting
            // anything.
            File[] files = dataAppDir.listFiles();
            if (files != null) {
                // Look into every entry whose name contains "app_webview"
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    String fileName1 = file.getName();
                    if (TextUtils.isEmpty(fileName1)) {
                        continue;
                    }
                    if (fileName1.contains(APP_WEB_VIEW_DIR_NAME)) {
                        Log.i(TAG, "fileName = " + fileName1);
                        if (file.isDirectory()) {
                            File[] files1 = file.listFiles();
                            if (files1 != null) {
                                // Delete every entry inside whose name contains "GPUCache"
                                for (File f : files1) {
                                    String fileName2 = f.getName();
                                    if (!TextUtils.isEmpty(fileName2) && fileName2.contains(GPU_CACHE_DIR_NAME)) {
                                        Log.i(TAG, "cacheFileName = " + fileName2);
                                        FileUtil.deleteFile(f);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
