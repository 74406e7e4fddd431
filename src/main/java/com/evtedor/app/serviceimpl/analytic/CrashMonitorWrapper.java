/*
 * Overrides the base wrapper's initMonitor hook with an empty body, adding no monitor setup of its
 * own.
 */
package com.evtedor.app.serviceimpl.analytic;

import com.evtedor.common_app_lib.serviceimpl.analytic.BaseCrashMonitorWrapper;

public class CrashMonitorWrapper extends BaseCrashMonitorWrapper {

    private final static String TAG = "CrashMonitorWrapper";

    @Override
    protected void initMonitor() {
    }
}
