// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.monitor.util.thread;

public enum ExecutorType {
    IO, LIGHT_WEIGHT, TIME_SENSITIVE
}
