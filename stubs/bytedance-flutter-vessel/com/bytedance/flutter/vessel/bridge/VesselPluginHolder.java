// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.bridge;

import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.transbridgefluimpl.spec.flutter.FlutterBridgeImpl;

/** What the vessel plugin publishes on a registry: its route plugin and its bridge. */
public class VesselPluginHolder {
    public RouteAppPlugin routeAppPlugin;
    public FlutterBridgeImpl flutterBridge;

    public RouteAppPlugin getRouteAppPlugin() {
        return routeAppPlugin;
    }
}
