// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route;

/** How a route's view is kept when its page closes. */
public class RouteDestroyConfig {
    public boolean destroyView = true;
}
