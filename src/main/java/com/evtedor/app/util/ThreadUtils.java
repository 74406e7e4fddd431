package com.evtedor.app.util;

/** Main-thread jobs (see {@link MainLooper}). */
public final class ThreadUtils extends MainLooper {

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }

    /** Runs the job later on the main thread (bridge handlers show views and set live data in it). */
    public static void execute(Runnable runnable) {
        post(runnable);
    }
}
