// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Method codec that writes calls and envelopes as JSON text through Gson. */
public final class GsonMethodCodec implements MethodCodec {
    public static final GsonMethodCodec INSTANCE = new GsonMethodCodec();
    private static final Gson GSON = new Gson();

    private GsonMethodCodec() {
    }

    private static ByteBuffer encode(JsonElement element) {
        byte[] bytes = GSON.toJson(element).getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    private static JsonElement decode(ByteBuffer buffer) {
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        JsonObject object = new JsonObject();
        object.addProperty("method", methodCall.method);
        object.add("args", GSON.toJsonTree(methodCall.arguments));
        return encode(object);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        JsonObject object = decode(methodCall).getAsJsonObject();
        JsonElement args = object.get("args");
        Object arguments = args == null || args.isJsonNull() ? null : GSON.fromJson(args, args.isJsonArray() ? java.util.List.class : args.isJsonObject() ? Map.class : Object.class);
        return new MethodCall(object.get("method").getAsString(), arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        JsonArray array = new JsonArray();
        array.add(GSON.toJsonTree(result));
        return encode(array);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        JsonArray array = new JsonArray();
        array.add(errorCode);
        array.add(errorMessage);
        array.add(GSON.toJsonTree(errorDetails));
        return encode(array);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        JsonArray array = decode(envelope).getAsJsonArray();
        if (array.size() == 1) {
            return GSON.fromJson(array.get(0), Object.class);
        }
        // An error envelope ends in IllegalStateException here, whereas Flutter's MethodCodec
        // contract says decodeEnvelope throws FlutterException for an error envelope.
        throw new IllegalStateException(array.get(0).getAsString() + ": " + array.get(1));
    }
}
