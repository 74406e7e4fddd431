/*
 * Wraps an OnSuccessListener so that it runs on a given executor and can be detached with cancel.
 */
package tasks2;

import tasks.CancellableTask;
import tasks.OnSuccessListener;
import tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessListenerWrapper<T> implements CancellableTask<T> {
    Executor executor;
    private OnSuccessListener<T> listener;
    private final Object lock = new Object();

    SuccessListenerWrapper(Executor executor, OnSuccessListener<T> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<T> task) {
        // It posts on every completion and tests for success later, inside the posted step.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    // The null check and the call run under the same lock as cancel, so once
                    // cancel returns the listener is not called.
                    if (listener != null && task.isSuccessful()) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
