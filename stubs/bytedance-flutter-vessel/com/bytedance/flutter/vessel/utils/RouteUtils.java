// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

public class RouteUtils {

    /** The route name made unique by the view that shows it. */
    public static String getUniqueRouteName(String route, Object view) {
        return route + "_" + System.identityHashCode(view);
    }
}
