package tasks;

/**
 * Called with the task once it completes.
 */
public interface OnSuccessListener<TResult> {
    /**
     * Receives the task itself, so the listener reads the result or the exception from it.
     */
    void onComplete(Task<TResult> task);
}
