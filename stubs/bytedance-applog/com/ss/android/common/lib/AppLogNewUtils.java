// Stand-in for the maker's AppLog event SDK (com.ss.android.common.lib, not served by any registry): only what the tree calls; nothing is sent from here.
package com.ss.android.common.lib;

import org.json.JSONObject;

public class AppLogNewUtils {

    public static void onEventV3(String event, JSONObject params) {
    }
}
