// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import android.view.View;

import com.bytedance.flutter.SubscribeRequest;
import com.google.gson.JsonObject;

/** Receives a call that came in over a channel: method name, JSON arguments, view and reply. */
public interface IBridgeCall {

    void call(String name, JsonObject msg, View view, SubscribeRequest.Result result);

    abstract class BridgeCallStub implements IBridgeCall {
    }
}
