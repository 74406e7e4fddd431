// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public interface IBridgeResult<T> {

    enum ResultType { STANDARD, JSON }

    int code();

    String message();

    T data();

    EnumSet<ResultType> type();

    JsonElement toJson();

    Map<String, Object> toMap();

    /** A plain result holding a code, a message and JSON data. */
    class BridgeResultStub implements IBridgeResult<JsonObject> {
        private final int code;
        private final String message;
        private final JsonObject data;

        private BridgeResultStub(int code, String message, JsonObject data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public static IBridgeResult createBridgeResult(int code, String message, JsonObject data) {
            return new BridgeResultStub(code, message, data);
        }

        @Override public int code() { return code; }
        @Override public String message() { return message; }
        @Override public JsonObject data() { return data; }
        @Override public EnumSet<ResultType> type() { return EnumSet.of(ResultType.JSON); }

        @Override
        public JsonElement toJson() {
            JsonObject object = new JsonObject();
            object.addProperty("code", code);
            object.addProperty("message", message);
            object.add("data", data);
            return object;
        }

        @Override
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            map.put("message", message);
            map.put("data", data);
            return map;
        }
    }
}
