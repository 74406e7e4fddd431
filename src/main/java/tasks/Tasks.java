/*
 * Static helpers over Task. await blocks a worker thread until a task finishes and returns the
 * outcome through TaskRunner.getResult. callAsync runs a Callable on the shared background
 * ExecutorService.
 */
package tasks;

import android.os.Looper;

import tasks2.TaskRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Tasks {

    private static TaskRunner helper = new TaskRunner();

    /**
     * 同步阻塞方法会导致 ANR 请慎用
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // Called on the main looper thread, await throws at once instead of blocking.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        } else if (task.isComplete()) {
            return TaskRunner.getResult(task);
        } else {
            // One Awaiter is registered for both success and failure before waiting on its latch.
            // A task that is already complete skips this and is read directly.
            TaskRunner.Awaiter<TResult> listener = new TaskRunner.Awaiter<>();
            task.addOnSuccessListener(listener);
            task.addOnFailureListener(listener);
            listener.latch.await();
            return TaskRunner.getResult(task);
        }
    }

    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable) {
        return helper.callInBackground(TaskExecutors.getExecutorService(), callable);
    }
}
