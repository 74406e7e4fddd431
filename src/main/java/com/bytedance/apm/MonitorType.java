/*
 * Holds the string keys that name each monitor kind; the annotation is kept only in source.
 */
package com.bytedance.apm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MonitorType {
    String LOOPER_MONITOR = "looper_monitor";
    String ATRACE_MONITOR = "atrace_monitor";
    String PROC_MONITOR = "proc_monitor";
    String MEMORY_MONITOR = "memory_monitor";
}
