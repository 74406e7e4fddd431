// Stand-in for the Flutter embedding (io.flutter.app.FlutterPluginRegistry): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.AndroidImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the registrars and the values plugins publish, per plugin key. */
public class FlutterPluginRegistry implements PluginRegistry {

    private final Context appContext;
    private final BinaryMessenger messenger;
    private final View view;
    private final AndroidImageLoader imageLoader = new AndroidImageLoader();
    private final Map<String, Object> pluginMap = new LinkedHashMap<>();
    private Activity activity;

    public FlutterPluginRegistry(Context context, BinaryMessenger messenger, View view) {
        this.appContext = context;
        this.messenger = messenger;
        this.view = view;
    }

    /**
     * Keeps only the activity; Flutter's own attach takes the FlutterView as well as the activity.
     */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        this.activity = null;
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        if (pluginMap.containsKey(pluginKey)) {
            throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
        }
        pluginMap.put(pluginKey, null);
        return new Registrar() {
            @Override
            public Activity activity() {
                return activity;
            }

            @Override
            public Context context() {
                return appContext;
            }

            @Override
            public BinaryMessenger messenger() {
                return messenger;
            }

            @Override
            public View view() {
                return view;
            }

            @Override
            public Registrar publish(Object value) {
                pluginMap.put(pluginKey, value);
                return this;
            }

            @Override
            public AndroidImageLoader imageLoaderRegistry() {
                return imageLoader;
            }
        };
    }

    @Override
    public boolean hasPlugin(String pluginKey) {
        return pluginMap.containsKey(pluginKey);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T valuePublishedByPlugin(String pluginKey) {
        return (T) pluginMap.get(pluginKey);
    }

    public void destroy() {
        pluginMap.clear();
        activity = null;
    }
}
