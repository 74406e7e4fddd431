/*
 * Template for crash monitor setup: init() hands off to the subclass's initMonitor().
 */
package com.evtedor.common_app_lib.serviceimpl.analytic;

public abstract class BaseCrashMonitorWrapper {

    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours; it fits in int before widening to long.
     */
    protected static final long REPORT_ERROR_LOG_RANGE_MS = 6 * 60 * 60 * 1000;

    private static final String TAG = "BaseCrashMonitorWrapper";

    public void init() {
        initMonitor();
    }

    protected abstract void initMonitor();
}
