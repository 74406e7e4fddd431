// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;

public interface IBridgeHost {

    /** Turns an event payload into the form the host sends. */
    interface EventCodec<T> {
        T codec(Object data);
    }

    void dispose();

    View getHostView();

    Activity getHostActivity();

    void sendEvent(String name, JsonElement value);

    <T> void sendEvent(String name, Object value, EventCodec<T> codec);
}
