package task;

/**
 * Runs one task when posted through DispatchRunnable (kind 14).
 */
public final class TaskRunner {
    private final Runnable task;

    public TaskRunner(Runnable task) {
        this.task = task;
    }

    public static void run(TaskRunner runner) {
        // Runs on the calling thread; an exception from the task reaches the caller.
        runner.task.run();
    }
}
