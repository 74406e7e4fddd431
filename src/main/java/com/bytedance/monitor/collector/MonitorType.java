/*
 * A source-only annotation whose string constants name monitor categories; being SOURCE-retained,
 * it is dropped at compile time and unreadable by reflection.
 */
package com.bytedance.monitor.collector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MonitorType {
    String PROFILER_MONITOR = "profiler_monitor";
    String LOOPER_MONITOR = "block_looper_info";
    String BINDER_MONITOR = "binder_monitor";
    String ATRACE_MONITOR = "atrace_event";
    String MEMORY_MONITOR = "memory_monitor";
    String PROC_MONITOR = "proc_monitor";
}
