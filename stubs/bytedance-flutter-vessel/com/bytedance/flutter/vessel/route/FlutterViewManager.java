// Stand-in for a class of the maker's Flutter "vessel" SDK that the tree lacks (no registry serves it). It names the tree's own vessel classes, so it lives beside them and leaves the build with them.
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the pre-created Flutter views by route. No Flutter engine can run here, so pre-creating
 * makes no view and getFlutterView finds none.
 */
public class FlutterViewManager {
    private static final FlutterViewManager INSTANCE = new FlutterViewManager();
    private final Map<String, View> mViews = new ConcurrentHashMap<>();
    private final List<RouteAppPlugin.IFlutterViewListener> mListeners = new CopyOnWriteArrayList<>();

    public static FlutterViewManager instance() {
        return INSTANCE;
    }

    public View getFlutterView(String route) {
        return route == null ? null : mViews.get(route);
    }

    public void preCreateFlutterView(Activity activity, RouteAppPlugin.IPluginRegistrantCallback callback,
                                     FlutterViewTransHelper.ViewType transferType, String viewToken,
                                     String dynamicPackagePath) {
    }

    public void addFlutterViewListener(RouteAppPlugin.IFlutterViewListener listener) {
        mListeners.add(listener);
    }

    public void removeFlutterViewListener(RouteAppPlugin.IFlutterViewListener listener) {
        mListeners.remove(listener);
    }
}
