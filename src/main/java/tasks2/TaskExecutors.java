/*
 * Supplies executors: a fresh thread pool for background work on each call, and a shared executor
 * that posts to the Android main thread.
 */
package tasks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    private static final TaskExecutors sInstance = new TaskExecutors();
    private static final int corePoolSize;

    private static final int maxPoolSize;

    private final Executor mainExecutor = new MainThreadExecutor();

    static {
        // With 4 processors the pool gets 5 core threads and 9 maximum threads.
        int cpuCount = Runtime.getRuntime().availableProcessors();
        corePoolSize = cpuCount + 1;
        maxPoolSize = cpuCount * 2 + 1;
    }

    public static ExecutorService newBackgroundExecutor() {
        // Because the queue is unbounded, ThreadPoolExecutor adds no threads beyond the core
        // count, and extra tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // 核心线程数也可被回收
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor mainThread() {
        return sInstance.mainExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            // Commands are queued and never run inline, even when called on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
