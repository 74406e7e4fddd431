/*
 * Unit of work for TaskQueue: subclasses implement run, and type, delay and fragment tell the
 * queue how to schedule it.
 */
package app.taskqueue;

import androidx.fragment.app.FragmentManager;

/**
 * 任务类型
 * 0: 普通任务，不执行动画
 * 1: 动画任务，需要等待动画结束才可以继续执行下一个
 * 3: 当队首是类型1的动画任务时会被直接忽略
 * 4：当前线程在主线程并且队列为空时直接顺序执行，否则按照队列执行
 */
public abstract class Task
{
    public int type = 0;
    /**
     * Milliseconds the queue waits after run before starting the next task; overwritten for type
     * 1.
     */
    public long delay = 0;
    public FragmentManager fragment;

    public Task()
    {
    }

    public Task(int type)
    {
        this.type = type;
    }

    public Task(int type, FragmentManager fragment)
    {
        this.type = type;
        this.fragment = fragment;
    }

    public abstract void run();
}
