// Stand-in for the Flutter embedding (io.flutter.plugin.common.PluginRegistry): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.flutter.view.AndroidImageLoader;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String pluginKey);

    <T> T valuePublishedByPlugin(String pluginKey);

    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();

        View view();

        Registrar publish(Object value);

        /** Where plugins register loaders for images that Dart asks the host for. */
        AndroidImageLoader imageLoaderRegistry();
    }
}
