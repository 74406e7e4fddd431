// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.report.event;

import org.json.JSONObject;

/** Sends an event to the maker's monitoring service; nothing is sent from here. */
public class EventReporter {

    public static void reportEvent(String eventName, JSONObject category, JSONObject metric) {
    }
}
