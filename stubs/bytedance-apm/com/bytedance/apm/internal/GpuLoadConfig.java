// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.apm.internal;

/** GPU load sampling settings; 0 means not configured. */
public class GpuLoadConfig {
    private static volatile long sIntervalDuration;
    private static volatile long sStatisticsDuration;

    public static long getIntervalDuration() {
        return sIntervalDuration;
    }

    public static long getStatisticsDuration() {
        return sStatisticsDuration;
    }

    public static void setDurations(long intervalDuration, long statisticsDuration) {
        sIntervalDuration = intervalDuration;
        sStatisticsDuration = statisticsDuration;
    }
}
