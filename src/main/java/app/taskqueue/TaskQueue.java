/*
 * Runs tasks one after another on the Handler's thread. execute posts each task to the handler,
 * which appends it, and a task that makes the size 1 starts at once. runNext runs the head but
 * leaves it queued until a QueueDispatcher, posted after the task's delay, removes it and runs the
 * next.
 */
package app.taskqueue;

import android.os.Handler;
import android.os.Looper;

import com.evtedor.fragmentation.ISupportFragment;
import com.evtedor.fragmentation.SupportHelper;

import java.util.LinkedList;
import java.util.Queue;

public class TaskQueue
{
    Queue<Task> tasks = new LinkedList<>();
    private Handler handler;

    public TaskQueue(Handler handler)
    {
        this.handler = handler;
    }

    static void addTask(TaskQueue taskQueue, Task task)
    {
        taskQueue.tasks.add(task);
        if (taskQueue.tasks.size() == 1)
        {
            taskQueue.runNext();
        }
    }

    final void runNext()
    {
        if (tasks.isEmpty())
        {
            return;
        }
        Task task = tasks.peek();
        task.run();
        // For type 1, the delay becomes the animation duration of the top fragment in the task's
        // FragmentManager, or 300 when there is none.
        if (task.type == 1)
        {
            ISupportFragment supportFragment = SupportHelper.getTopFragment(task.fragment);
            if (supportFragment != null)
            {
                task.delay = supportFragment.getSupportDelegate().getAnimationDuration();
            }
            else
            {
                task.delay = 300;
            }
        }
        handler.postDelayed(new QueueDispatcher(this), task.delay);
    }

    public void execute(final Task task)
    {
        boolean isShouldQueue = false;
        // A type 3 task is dropped while a type 1 task is at the head, that is, still running or
        // waiting out its delay.
        if (task.type == 3)
        {
            Task top = tasks.peek();
            if (top != null && top.type == 1)
            {
                isShouldQueue = true;
            }
        }
        if (isShouldQueue)
        {
            return;
        }
        // Type 4 runs inline, skipping the queue and any delay, only from the main thread with the
        // queue empty.
        if (task.type == 4 && tasks.isEmpty() && Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            task.run();
            return;
        }
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                addTask(TaskQueue.this, task);
            }
        });
    }
}
