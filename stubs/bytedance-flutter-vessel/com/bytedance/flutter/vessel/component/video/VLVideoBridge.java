// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.component.video;

import io.flutter.plugin.common.PluginRegistry;

/** The video player plugin: no player can run here, so registering adds nothing. */
public class VLVideoBridge {

    public static void registerWith(PluginRegistry.Registrar registrar) {
    }
}
