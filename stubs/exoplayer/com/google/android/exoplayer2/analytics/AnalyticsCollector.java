// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.analytics.AnalyticsCollector): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.analytics;

/** Collects a player's events for AnalyticsListeners; no player reports to it here. */
public class AnalyticsCollector {

    /** What release() posts last; with no listeners here there is nothing to tell or free. */
    public static void releaseInternal(AnalyticsCollector collector) {
    }
}
