// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route.viewbuilder;

/** A Flutter view that shows one route. */
public interface IDynamicFlutterView {
    String getUniqueRouteName();

    boolean isRoutePushed();

    void onPostResume();

    void popCurrentRoute();

    void tryNavigateToRoute();

    void addRouteFirstFrameCallback(RouteFirstFrameCallback callback);

    void runApp(PluginRegisterCallback pluginRegisterCallback);
}
