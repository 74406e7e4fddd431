// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.apm;

import android.util.Pair;

/** A monitor of one kind that can be started, stopped and configured. */
public abstract class BaseMonitor {
    private final String mType;
    private volatile boolean mRunning;

    /** Settings of a monitor. */
    public interface MonitorConfig {
        boolean isEnabled();
    }

    protected BaseMonitor(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void start() {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    protected abstract void applyConfig(MonitorConfig config);

    public abstract Pair<String, String> getMonitorInfo();
}
