// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.apm.agent.v2.instrumentation;

/** Lifecycle trace hook that the APM plugin inserts at the start and end of activity callbacks. */
public class ActivityAgent {

    public static void onTrace(String className, String methodName, boolean isStart) {
    }
}
