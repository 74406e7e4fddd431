// Stand-in for the maker's AppLog event SDK (com.ss.android.common.lib, not served by any registry): only what the tree calls; nothing is sent from here.
package com.ss.android.common.lib;

import android.content.Context;

import org.json.JSONObject;

public class MobClickCombiner {

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue,
                               JSONObject extJson) {
    }
}
