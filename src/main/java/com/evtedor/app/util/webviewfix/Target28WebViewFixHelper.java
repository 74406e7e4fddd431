/*
 * From Android 9 (API 28) on, this keeps WebView data apart between processes of the app. The
 * caller passes isMainProcess to pick the branch. In the main process it opens
 * app_webview/webview_data.lock under the data directory and attempts a non-blocking lock. If
 * another process holds the lock, the file is deleted and created again. Other processes instead
 * call WebView.setDataDirectorySuffix with their process name, which the platform accepts only
 * before WebView is first used in that process.
 */
package com.evtedor.app.util.webviewfix;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evtedor.app.util.CloseUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.ProcessUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 兼容Target=28：
 *
 * <p>检测WebView数据目录的锁文件，如果被其他进程锁住，删除文件，重新生成新的锁文件</p>
 *
 */
public class Target28WebViewFixHelper {

    /**
     * This is appended to the absolute data-directory path, so it must start with a separator.
     */
    private static final String APP_WEBVIEW_LOCK_FILE_NAME = "/app_webview/webview_data.lock";

    private static final String TAG = "Target28WebViewFixHelper";

    /**
     * Build.VERSION_CODES.P 及以上处理：
     *
     * <p>主进程检测锁文件，其他进程设置独立的WebView数据目录</p>
     */
    public static void initWebViewDataDirectory(boolean isMainProcess, final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // elapsedRealtime is used only to log how many milliseconds the chosen branch took.
        long start = SystemClock.elapsedRealtime();
        if (isMainProcess) {
            Log.i(TAG, "===== checkWebViewDataLock start =====");
            checkWebViewDataLock(context);
            Log.i(TAG, "===== checkWebViewDataLock end ===== " + (SystemClock.elapsedRealtime() - start));
        } else {
            Log.i(TAG, "===== initWebViewDataDirectory start =====");
            initWebViewDataDirectory(context);
            Log.i(TAG, "===== initWebViewDataDirectory end ===== " + (SystemClock.elapsedRealtime() - start));
        }
    }

    /**
     * 为当前进程设置独立的WebView数据目录
     */
    private static void initWebViewDataDirectory(final Context context) {
        // With no process name, no suffix is set, and this process keeps the default WebView data
        // directory.
        String processName = ProcessUtil.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            Log.e(TAG, "processName is empty or null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 适配android 9.0 各个进程需要使用自己独立的缓存数据目录
            try {
                // The platform throws if WebView was already initialised in this process or a
                // suffix was already set; that exception is caught and logged below.
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable throwable) {
                Log.e(TAG, "initWebViewDataDirectory:", throwable);
            }
        }
    }

    /**
     * 检测另一个进程使用 WebView 时加的锁是否被释放，如果没有释放，删除再重新创建文件
     */
    private static void checkWebViewDataLock(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        String webViewDataLockFileName = context.getDataDir().getAbsolutePath() + APP_WEBVIEW_LOCK_FILE_NAME;
        File webViewDataLockFile = new File(webViewDataLockFileName);
        // No lock file means no process has used WebView data yet, so there is nothing to check.
        if (!webViewDataLockFile.exists()){
            return;
        }
        // 创建实例
        RandomAccessFile randomAccessFile = null;
        try {
            // The mode must be "rw": FileChannel.tryLock takes an exclusive lock, which needs a
            // writable channel.
            randomAccessFile = new RandomAccessFile(webViewDataLockFile, "rw");
            FileChannel channel = randomAccessFile.getChannel();
            // 尝试获取锁，获取不到说明被其他进程锁住了
            FileLock fileLock = channel.tryLock();
            if (fileLock != null) {
                // 只是用来检测，直接释放锁
                fileLock.close();
                Log.i(TAG, "not other process has lock, will not fix it");
            } else {
                // The new file created after deletion is a fresh file that the other process's
                // lock does not cover.
                boolean isDelete = webViewDataLockFile.delete();
                boolean isCreateNew = tryCreateLockFile(webViewDataLockFile, isDelete);
                Log.i(TAG, "other process has lock , delete lock success isDelete: " + isDelete + " isCreateNew: " + isCreateNew);
            }
        } catch (Throwable e) {
            // A failure while opening or locking falls back to the same delete-and-recreate step.
            // It is reported first, and deletion runs only if the file still exists.
            try {
                Log.reportException("checkWebViewDataLock:", e);
                boolean isDelete = false;
                if (webViewDataLockFile.exists()) {
                    isDelete = webViewDataLockFile.delete();
                }
                boolean isCreateNew = tryCreateLockFile(webViewDataLockFile, isDelete);
                Log.i(TAG, "other process has lock , delete lock failed, isDelete: " + isDelete + " isCreateNew: " + isCreateNew);
            } catch (Throwable throwable) {
                // The closing line after the try is skipped when rethrowing, so the file is closed
                // here first.
                CloseUtil.closeQuietly(randomAccessFile);
                throw throwable;
            }
        }
        CloseUtil.closeQuietly(randomAccessFile);
    }

    /**
     * 锁文件被删除，重新创建锁文件
     */
    private static boolean tryCreateLockFile(File webViewDataLockFile, boolean isDelete) {
        // A new file is made only if the delete succeeded and nothing has recreated the path
        // since. createNewFile returns false if the file appeared in the meantime, and any
        // IOException is logged and yields false.
        if (isDelete && !webViewDataLockFile.exists()) {
            try {
                return webViewDataLockFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, e);
            }
        }
        return false;
    }


}
