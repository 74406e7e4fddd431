/*
 * Listener contract: it can be cancelled, or told when a Task completes.
 */
package tasks;

public interface CancellableTask<TResult> {
    void cancel();

    void onComplete(Task<TResult> task);
}
