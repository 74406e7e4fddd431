// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route;

import android.app.Activity;

import java.util.Map;

/** Opens a native page that Flutter asked for. */
public interface INativeRouteHandler {
    void handleNativeRoute(Activity activity, String url, Map<String, Object> extras);
}
