// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api;

import android.content.Context;

import com.google.gson.JsonObject;

public interface IHostUIService {
    void showLoading(Context context, JsonObject params);

    void hideLoading(Context context, JsonObject params);

    void showToast(Context context, String title, int duration, JsonObject params);

    void hideToast(Context context, JsonObject params);
}
