// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

/** Would raise CPU frequency while an engine starts; a no-op here. */
public class CpuBoostUtils {

    public static void tryBoost() {
    }
}
