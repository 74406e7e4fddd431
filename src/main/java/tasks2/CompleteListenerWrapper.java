/*
 * Task listener wrapper that acts only when a task completes successfully and is not canceled. It
 * then posts a step to its executor that releases a TaskRunner.Awaiter's latch, unless cancel ran
 * first.
 */
package tasks2;

import tasks.CancellableTask;
import tasks.Task;
import tasks.TaskState;

import java.util.concurrent.Executor;

public final class CompleteListenerWrapper<T> implements CancellableTask<T> {
    private Executor executor;
    private TaskState<T> listener;
    private final Object lock = new Object();

    CompleteListenerWrapper(Executor executor, TaskState<T> listener) {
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
        // Failed or canceled tasks are ignored here, so getResult below does not throw.
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The listener is cast to TaskRunner.Awaiter, so it must be one; cancel and this
                // check share the lock.
                synchronized (lock) {
                    if (listener != null) {
                        TaskState<T> stateListener = listener;
                        task.getResult();
                        ((TaskRunner.Awaiter) stateListener).latch.countDown();
                    }
                }
            }
        });
    }
}
