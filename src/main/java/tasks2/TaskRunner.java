package tasks2;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskState;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs callables as tasks and reads a completed task's result for Tasks.
 */
public final class TaskRunner {

    /**
     * The callable runs on the executor; its value or exception completes the returned task.
     */
    public <TResult> Task<TResult> callInBackground(Executor executor, final Callable<TResult> callable) {
        // Created before the executor runs, so the returned task exists even if the callable
        // finishes first.
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(callable.call());
                } catch (Exception e) {
                    // Checked and unchecked exceptions both complete the task as failed; an Error
                    // is not caught here and leaves the task incomplete.
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    /**
     * The result of a completed task, or its failure wrapped in an ExecutionException.
     */
    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        // Call only once the task is complete, e.g. after an Awaiter's latch has opened.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Lets a thread wait until the task it listens to completes.
     */
    public static final class Awaiter<TResult> implements OnSuccessListener<TResult>, OnFailureListener, TaskState<TResult> {
        /**
         * A count of one: the first completion call opens it, so await on it returns once the task
         * is done.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onComplete(Task<TResult> task) {
            // One countDown opens the latch, and any later call has no further effect.
            latch.countDown();
        }
    }
}
