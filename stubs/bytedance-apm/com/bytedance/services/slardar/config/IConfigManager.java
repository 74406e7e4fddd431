// Stand-in for the maker's APM/Slardar SDK (not served by any registry): only what the tree calls; hooks are no-ops.
package com.bytedance.services.slardar.config;

import org.json.JSONObject;

/** Hands the monitoring configuration to the listeners registered for it. */
public interface IConfigManager {

    /** Told when new configuration arrives. */
    interface ConfigListener {
        void onRefresh(JSONObject configData, boolean inBackground);
    }

    void registerConfigListener(ConfigListener listener);
}
