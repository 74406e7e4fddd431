// Stand-in for the Flutter embedding (io.flutter.plugins.GeneratedPluginRegistrant): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/** Flutter's generated list of plugins; the Dart packages' plugins are not here, so it registers none. */
public final class GeneratedPluginRegistrant {

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine, PluginRegistry registry) {
    }
}
