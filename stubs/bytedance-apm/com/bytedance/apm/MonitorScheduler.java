// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.apm;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs monitor work at a fixed rate on one background thread. */
public class MonitorScheduler {
    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor();

    public static ScheduledFuture<?> schedule(Runnable task, long intervalMillis) {
        return sExecutor.scheduleAtFixedRate(task, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }
}
