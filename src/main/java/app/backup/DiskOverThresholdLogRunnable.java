/*
 * Singleton RxJava completion action that keeps no state and logs a debug message when handling of
 * a disk-over-threshold condition finishes successfully.
 */
package app.backup;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Action;

public final class DiskOverThresholdLogRunnable implements Action {
    public static final DiskOverThresholdLogRunnable INSTANCE = new DiskOverThresholdLogRunnable();

    private DiskOverThresholdLogRunnable() {
    }

    @Override
    public final void run() {
        int level = LogUtil.level;
        Log.d("DataBaseSizeControlServiceImpl", "handleErrorDiskOverThreshold suc");
    }
}
