/*
 * Works around WebView data-directory clashes between processes on Android 9 and later.
 * fixWebViewData takes one of two paths. The first checks the app_webview lock file and deletes
 * and recreates it when another holder keeps it locked or the probe fails. The second gives this
 * process's WebView a data-directory suffix taken from its process name. Either way, the elapsed
 * milliseconds are logged.
 */
package app.webview.fix;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ProcessUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import com.evtedor.app.util.CloseUtil;

public class WebViewDataFixHelper {

    public static void fixWebViewData(boolean checkDataLock, @NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long start = SystemClock.elapsedRealtime();
            if (checkDataLock) {
                checkWebViewDataLock(context);
                Log.i("Target28WebViewFixHelper", "===== checkWebViewDataLock end ===== " + (SystemClock.elapsedRealtime() - start));
            } else {
                initWebViewDataDirectory();
                Log.i("Target28WebViewFixHelper", "===== initWebViewDataDirectory end ===== " + (SystemClock.elapsedRealtime() - start));
            }
        }
    }


    /**
     * 若WebView数据目录的文件锁被其他进程持有，则删除并重建锁文件
     *
     * @param context nonNull
     */
    private static void checkWebViewDataLock(@NonNull Context context) {
        int logLevel = LogUtil.level;
        Log.i("Target28WebViewFixHelper", "===== checkWebViewDataLock start =====");
        boolean isCreateNew = false;
        boolean isDelete = false;
        // getDataDir needs API 24; the only caller already requires API 28, so this check always
        // passes from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RandomAccessFile lockFile = null;
            // Lock file of the unsuffixed app_webview data directory.
            String dataPath = context.getDataDir().getAbsolutePath() + "/app_webview/webview_data.lock";
            final File dataLockFile = new File(dataPath);
            // With no lock file there is nothing to repair.
            if (dataLockFile.exists()) {
                try {
                    lockFile = new RandomAccessFile(dataLockFile, "rw");
                    // tryLock returns null when another process holds the lock. It throws
                    // OverlappingFileLockException if this process already holds one, and the
                    // catch then treats that as a failed probe.
                    final FileLock lock = lockFile.getChannel().tryLock();
                    if (lock != null) {
                        // Releasing the lock at once keeps this probe from getting in the way of
                        // WebView's own locking.
                        lock.close();
                        Log.i("Target28WebViewFixHelper", "not other process has lock, will not fix it");
                    } else {
                        // The delete result is passed on because recreateLockFile only recreates
                        // after a successful delete.
                        isDelete = dataLockFile.delete();
                        isCreateNew = recreateLockFile(dataLockFile, isDelete);
                        Log.i("Target28WebViewFixHelper", "other process has lock , delete lock success isDelete: " + isDelete + " isCreateNew: " + isCreateNew);
                    }
                } catch (Throwable e) {
                    LogUtil.reportException("checkWebViewDataLock:", e, "");
                    // Any failure while opening, locking or deleting falls back to deleting the
                    // file if it still exists and then recreating it.
                    isDelete = false;
                    if (dataLockFile.exists()) {
                        isDelete = dataLockFile.delete();
                    }
                    isCreateNew = recreateLockFile(dataLockFile, isDelete);
                    Log.i("Target28WebViewFixHelper", "other process has lock , delete lock failed, isDelete: " + isDelete + " isCreateNew: " + isCreateNew);
                } finally {
                    // Closes the file on every path, which also closes its channel.
                    CloseUtil.closeQuietly(lockFile);
                }
            }
        }
    }

    /**
     * True only if the old file was deleted, none has reappeared since, and createNewFile made a
     * new empty one; for example, isDelete false gives false without touching the disk.
     */
    private static boolean recreateLockFile(@NonNull File lockFile, boolean isDelete) {
        boolean isCreateNew = false;
        if (isDelete && !lockFile.exists()) {
            try {
                isCreateNew = lockFile.createNewFile();
            } catch (IOException e) {
                int logLevel = LogUtil.level;
                Log.e("", "Target28WebViewFixHelper", e);
            }
        }
        return isCreateNew;
    }

    private static void initWebViewDataDirectory() {
        int logLevel = LogUtil.level;
        Log.i("Target28WebViewFixHelper", "===== initWebViewDataDirectory start =====");
        String processName = ProcessUtil.getProcessName();
        // Without a process name there is no suffix to set, so the directory is left as it is.
        if (TextUtils.isEmpty(processName)) {
            Log.e("Target28WebViewFixHelper", "processName is empty or null", null);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // WebView allows this only before the process first uses WebView and throws
                // otherwise; the catch logs that case instead of crashing.
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable e) {
                Log.e("Target28WebViewFixHelper", "initWebViewDataDirectory:", e);
            }
        }
    }
}
