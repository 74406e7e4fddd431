// Stand-in for a class of the maker's Flutter "vessel" SDK that the tree lacks (no registry serves it). It names the tree's own vessel classes, so it lives beside them and leaves the build with them.
package com.bytedance.flutter.vessel.route.v2;

import android.content.Context;

import com.bytedance.flutter.vessel.route.RouteAppPlugin;
import com.bytedance.flutter.vessel.route.viewbuilder.PluginRegisterCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Would create Flutter engines; no engine can run here, so obtaining one makes none. */
public class FlutterEngineManager {
    private static final FlutterEngineManager INSTANCE = new FlutterEngineManager();
    private final List<RouteAppPlugin.IFlutterEngineListener> mListeners = new CopyOnWriteArrayList<>();

    public static FlutterEngineManager getInstance() {
        return INSTANCE;
    }

    public void obtainFlutterEngine(Context context, String packageName, String viewToken,
                                    String dynamicPackagePath, PluginRegisterCallback callback,
                                    boolean preCreate) {
    }

    public void addFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        mListeners.add(listener);
    }

    public void removeFlutterEngineListener(RouteAppPlugin.IFlutterEngineListener listener) {
        mListeners.remove(listener);
    }
}
