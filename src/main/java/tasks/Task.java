package tasks;

/**
 * The outcome of an asynchronous operation: listeners added before it completes are called once
 * it does, listeners added later are called at once.
 */
public abstract class Task<TResult> {

    /**
     * The add methods return a Task so calls can be chained.
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(TaskState<TResult> listener);

    public abstract boolean isSuccessful();

    /**
     * Read getResult or getException only after completion; isSuccessful says which of them holds
     * the outcome.
     */
    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();
}
