// Stand-in for a class of the maker's Flutter "vessel" SDK that the tree lacks (no registry serves it). It names the tree's own vessel classes, so it lives beside them and leaves the build with them.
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
