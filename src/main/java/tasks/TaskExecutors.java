/*
 * Holds one process-wide pair of executors from tasks2.TaskExecutors: a background ExecutorService
 * reachable only inside this package, and a public main-thread Executor.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutors {
    private static final TaskExecutors instance = new TaskExecutors();
    private final ExecutorService executorService = tasks2.TaskExecutors.newBackgroundExecutor();
    private final Executor executor = tasks2.TaskExecutors.mainThread();

    private TaskExecutors() {
    }

    static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    public static Executor getExecutor() {
        return instance.executor;
    }
}
