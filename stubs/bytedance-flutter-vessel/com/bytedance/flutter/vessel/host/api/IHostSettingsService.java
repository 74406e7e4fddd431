// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api;

public interface IHostSettingsService {
    String getAllSettings();

    Object getSettings(String key, boolean freeze);
}
