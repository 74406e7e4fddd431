/*
 * Posted after a task's delay: removes the finished head task, then starts the next.
 */
package app.taskqueue;

class QueueDispatcher implements Runnable
{
    final TaskQueue queue;

    QueueDispatcher(TaskQueue queue)
    {
        this.queue = queue;
    }

    @Override public void run()
    {
        queue.tasks.poll();
        queue.runNext();
    }
}
