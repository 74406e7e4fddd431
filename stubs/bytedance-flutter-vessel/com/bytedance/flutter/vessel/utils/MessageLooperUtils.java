// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

/** Would measure how late the main queue's pending messages are; here they never are. */
public class MessageLooperUtils {

    public static long getPendingMessagesDelay(long uptimeMillis) {
        return 0;
    }
}
