// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route.viewbuilder;

import io.flutter.plugin.common.PluginRegistry;

public interface PluginRegisterCallback {
    void onPluginRegister(PluginRegistry registry);
}
