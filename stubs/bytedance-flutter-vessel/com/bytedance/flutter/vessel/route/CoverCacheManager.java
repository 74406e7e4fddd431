// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route;

/** Limits how many page cover images are kept. */
public class CoverCacheManager {
    public static int sCacheLimit = 3;
}
