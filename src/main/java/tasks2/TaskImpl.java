/*
 * Task whose outcome is set once, by setResult or setException. Listeners added before completion
 * are queued in a list and notified under the lock when the outcome is set; listeners added
 * afterwards are called at once. Each listener is wrapped with the executor from
 * TaskExecutors.getExecutor, so callbacks run there rather than on the completing thread.
 */
package tasks2;

import tasks.CancellableTask;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<T> extends Task<T> {
    private final Object lock = new Object();
    private List<CancellableTask<T>> listeners = new ArrayList<>();
    private volatile boolean canceled;
    private boolean complete;
    private T result;
    private Exception exception;

    /**
     * The completion check and the add happen under one lock, so a listener cannot slip in after
     * notifyListeners has cleared the list.
     */
    private Task<T> enqueue(CancellableTask<T> listener) {
        boolean complete;
        synchronized (lock) {
            synchronized (lock) {
                complete = this.complete;
            }
            if (!complete) {
                listeners.add(listener);
            }
        }
        // Late listeners are called outside the lock; the wrappers only hand work to their
        // executor.
        if (complete) { listener.onComplete(this); }
        return this;
    }
    @Override
    public final Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        Executor executor = TaskExecutors.getExecutor();
        enqueue(new SuccessListenerWrapper<>(executor, listener));
        return this;
    }

    @Override
    public final Task<T> addOnFailureListener(OnFailureListener listener) {
        Executor executor = TaskExecutors.getExecutor();
        enqueue(new FailureListenerWrapper<>(executor, listener));
        return this;
    }

    @Override
    public final Task<T> addOnCompleteListener(TaskState<T> listener) {
        Executor executor = TaskExecutors.getExecutor();
        enqueue(new CompleteListenerWrapper<>(executor, listener));
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Complete with no exception counts as success, and a null result is still success.
            return complete && !canceled && exception == null;
        }
    }

    private void notifyListeners() {
        synchronized (lock) {
            for (CancellableTask<T> listener : listeners) {
                try {
                    listener.onComplete(this);
                }
                catch (RuntimeException throwable) {
                    throw throwable;
                }
                catch (Exception throwable1) {
                    throw new RuntimeException(throwable1);
                }
            }
            // After completion enqueue no longer reads the list, so it can be dropped.
            listeners = null;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final T getResult() {
        synchronized (lock) {
            if (exception != null) {
                // Reading the result of a failed task rethrows its exception wrapped in a
                // RuntimeException.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            // Only the first setResult or setException takes effect; later calls return without
            // changing anything.
            if (complete) {
                return;
            }
            complete = true;
            this.exception = exception;
            // notifyAll wakes threads waiting on the lock before the listeners are notified.
            lock.notifyAll();
            notifyListeners();
        }
    }

    public final void setResult(T result) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }
}
