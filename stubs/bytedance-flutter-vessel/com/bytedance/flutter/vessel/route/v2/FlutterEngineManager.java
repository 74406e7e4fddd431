// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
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
