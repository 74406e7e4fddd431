// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.monitor;

import java.util.Map;

public interface IHostTrackService {
    void sendEventV3(String eventName, Map<String, Object> params);

    void sendEvent(String tag, String label, String eventName, long categoryId, long menuId, Map<String, Object> params);
}
