// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.monitor;

import io.flutter.plugin.common.PluginRegistry;

/** The frame monitor plugin: a hook, registering adds nothing. */
public class MonitorPlugin {

    public static void registerWith(PluginRegistry.Registrar registrar) {
    }
}
