/*
 * Mirror of the completion wrapper for failures: when a task completes unsuccessfully and is not
 * canceled, it posts a step that counts down a TaskRunner.Awaiter's latch.
 */
package tasks2;

import tasks.CancellableTask;
import tasks.OnFailureListener;
import tasks.Task;

import java.util.concurrent.Executor;

public final class FailureListenerWrapper<T> implements CancellableTask<T> {
    private Executor executor;
    private OnFailureListener listener;
    private final Object lock = new Object();

    FailureListenerWrapper(Executor executor, OnFailureListener listener) {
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
        // Successful or canceled tasks return without posting anything.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Holding the lock means a cancel that returned earlier prevents the countdown;
                // the listener must be a TaskRunner.Awaiter for the cast.
                synchronized (lock) {
                    if (listener != null) {
                        OnFailureListener failureListener = listener;
                        task.getException();
                        ((TaskRunner.Awaiter) failureListener).latch.countDown();
                    }
                }
            }
        });
    }
}
