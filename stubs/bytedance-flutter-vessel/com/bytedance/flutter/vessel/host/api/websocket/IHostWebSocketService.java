// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.host.api.websocket;

import com.google.gson.JsonObject;

public interface IHostWebSocketService {
    int connect(JsonObject config);

    void disconnect(int socketId);

    boolean isConnected(int socketId);

    boolean sendPayload(int socketId, JsonObject payload);
}
