// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import android.view.View;

import com.google.gson.JsonElement;

public interface IBridgeContext {

    View getView();

    void callback(IBridgeResult result);

    void sendEvent(String name, JsonElement value);

    int getType();
}
