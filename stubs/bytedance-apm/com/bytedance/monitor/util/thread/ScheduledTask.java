// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.monitor.util.thread;

/** A named piece of monitor work that runs on an executor of its type. */
public abstract class ScheduledTask implements Runnable {

    public abstract ExecutorType getExecutorType();

    public abstract String getName();
}
