/*
 * Wraps a native library that collects process data on a schedule. initialize must succeed first,
 * because it loads the library and runs the native init. start runs the native start and schedules
 * collect through MonitorScheduler at collectInterval; stop cancels that task and runs the native
 * stop. applyConfig stops the monitor, passes the new buffer size to native code, and restarts it
 * only for an enabled config. getMonitorInfo pairs the monitor key with the native proc info
 * string.
 */
package com.bytedance.apm;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;

import com.bytedance.apm.util.LibraryLoader;

import java.util.concurrent.ScheduledFuture;

public class ProcMonitor extends BaseMonitor {

    /**
     * Shared by all instances and volatile, so a load done on one thread is seen on others. A
     * failed load leaves it false, so the next initialize tries loading again.
     */
    private static volatile boolean libraryLoaded = false;
    private ScheduledFuture collectFuture;
    private int bufferSize = 200;
    private int collectInterval = 1000; // default is 1000

    ProcMonitor() {
        super(MonitorType.PROC_MONITOR);
    }

    /**
     * Loads the native library at most once per process; doInit runs on every call once
     * loading succeeded.
     */
    public static boolean initialize(Context context) {
        if (!libraryLoaded) {
            libraryLoaded = LibraryLoader.loadLibrary(context, "monitorcollector-lib");
        }
        boolean loadLibrary = libraryLoaded;
        // Runs only when the library loaded, so a failed load returns false instead of
        // surfacing as a native-link error.
        if (loadLibrary) {
            doInit();
        }
        return loadLibrary;
    }

    @Override
    public final void start() {
        super.start();
        doStart();
        collectFuture = MonitorScheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                collect();
            }
        }, collectInterval);
    }

    public static void collect() {
        doCollect();
    }

    @Override
    public final void stop() {
        super.stop();
        if (collectFuture != null) {
            // Passing false lets a collect that is already running finish instead of being
            // interrupted.
            collectFuture.cancel(false);
        }
        doStop();
    }

    @Override
    protected final void applyConfig(BaseMonitor.MonitorConfig baseConfig) {
        if (!(baseConfig instanceof ProcMonitorConfig)) {
            return;
        }
        // Stopping first means the native buffer size and the interval change while no collection
        // is scheduled. The new interval takes effect only through the start call below.
        stop();
        ProcMonitorConfig config = (ProcMonitorConfig) baseConfig;
        bufferSize = config.getBufferSize();
        collectInterval = config.getInterval();
        setBufferSize(bufferSize);
        // The monitor is restarted only when isEnabled returns true; a disabled config leaves it
        // stopped.
        if (config.isEnabled()) {
            start();
        }
    }

    @Override
    public final Pair<String, String> getMonitorInfo() {
        return new Pair<>(MonitorType.PROC_MONITOR, getProcInfos());
    }

    @Keep
    private static native void doInit();

    @Keep
    private static native void doStart();

    @Keep
    private static native void doStop();

    @Keep
    private static native void doDestroy();

    @Keep
    private static native void doCollect();

    @Keep
    private static native String getProcInfos();

    @Keep
    private static native void setBufferSize(int bufferSize);

    @Keep
    private static native String doGetSchedInfo(int pid);

    @Keep
    private static native long doGetCpuTime(int pid);

    public interface ProcMonitorConfig extends BaseMonitor.MonitorConfig {

        public boolean isEnabled();

        public int getBufferSize();

        public int getInterval();

    }

}
