package tasks;

import tasks2.TaskImpl;

/**
 * Owns one task and completes it through setResult or setException; consumers see only getTask.
 */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> source = new TaskImpl<TResult>();

    public TaskCompletionSource() {
    }

    /**
     * Exposes the {@link Task} controlled by this {@link TaskCompletionSource}.
     *
     * @return The task associated with this source.
     */
    public Task<TResult> getTask() {
        // Returns the same instance every call, so all listeners attach to one task.
        return source;
    }

    /**
     * Sets the underlying {@link Task}'s failure cause.
     */
    public void setException(Exception e) {
        source.setException(e);
    }

    /**
     * Sets the underlying {@link Task}'s result.
     */
    public void setResult(TResult result) {
        source.setResult(result);
    }
}
