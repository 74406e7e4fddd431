// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls.
package com.bytedance.apm.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted monitor work in order on one background thread. */
public class AsyncEventManager {
    private static final AsyncEventManager INSTANCE = new AsyncEventManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static AsyncEventManager getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        mExecutor.execute(task);
    }
}
