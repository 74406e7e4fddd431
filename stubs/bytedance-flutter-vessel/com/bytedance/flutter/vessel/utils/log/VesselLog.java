// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils.log;

import android.util.Log;

public class VesselLog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
