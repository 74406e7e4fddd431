package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import tasksimpl.ExecutorProvider;

/**
 * Process-wide holder; both executors are created once when the class is first loaded.
 */
public final class TaskExecutors {
    private static final TaskExecutors instance = new TaskExecutors();
    private final ExecutorService executorService = ExecutorProvider.newExecutorService();
    private final Executor executor = ExecutorProvider.newExecutor();

    private TaskExecutors() {
    }

    /**
     * Package-private so only code in tasks, such as callAsync, can submit to this service.
     */
    static ExecutorService getExecutorService() {
        return instance.executorService;
    }

    public static Executor getExecutor() {
        return instance.executor;
    }
}
