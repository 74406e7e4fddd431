package com.evtedor.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Main-thread jobs (see {@link MainLooper}) and a worker pool for background jobs. */
public final class ThreadUtils extends MainLooper {

    /**
     * A cached pool makes threads as jobs arrive and reuses idle ones, so the number of workers
     * has no cap.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    /** Runs the job on a worker thread. */
    public static void execute(Runnable runnable) {
        // Jobs run in no set order and may overlap.
        WORKER.execute(runnable);
    }
}
