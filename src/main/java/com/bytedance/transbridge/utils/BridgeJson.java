/*
 * Builds one shared Gson instance on first use and exposes it through toJsonElement, which turns
 * any object into a Gson tree. Its registered adapters let org.json JSONObject and JSONArray
 * values pass through Gson by printing them to JSON text and parsing that text again. Byte arrays
 * become Base64 strings and back. Untyped Map<String, Object> and List<Object> targets keep whole
 * numbers as Long instead of Gson's default Double. All adapters are registered before create(),
 * so the instance returned by getGson carries the full configuration.
 */
package com.bytedance.transbridge.utils;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeJson {

    /**
     * Shared instance, null until getGson first builds it.
     */
    private static Gson gson = null;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops a
     * thread that waited on the lock from building a second instance.
     */
    private static Gson getGson() {
        if (gson == null) {
            synchronized (BridgeJson.class) {
                if (gson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    // Matches only the exact generic type Map<String, Object>, so other map types
                    // keep Gson's default handling.
                    builder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
                    }.getType(), new MapDeserializerDoubleAsIntFix());
                    builder.registerTypeAdapter(new com.google.gson.reflect.TypeToken<List<Object>>() {
                    }.getType(), new ListDeserializerDoubleAsIntFix());
                    builder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
                    builder.registerTypeAdapter(JSONArray.class, new JSONArrayAdapter());
                    // Byte arrays are written as one Base64 string instead of Gson's default JSON
                    // array of numbers.
                    builder.registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter());
                    gson = builder.create();
                }
            }
        }
        return gson;
    }

    /**
     * 将map对象转成JsonElement
     */
    public static JsonElement toJsonElement(Object map) {
        // Goes through the shared Gson, so nested JSONObject, JSONArray and byte[] values in the
        // input are converted by the adapters registered above.
        return getGson().toJsonTree(map);
    }

    /**
     * Converts between org.json objects and Gson trees by printing one side to JSON text and
     * parsing that text on the other.
     */
    public static class JSONObjectAdapter implements JsonDeserializer<JSONObject>, JsonSerializer<JSONObject> {
        private static JSONObject toJSONObject(JsonElement json) throws JsonParseException {
            try {
                // Text that org.json cannot parse is printed as a stack trace and yields null
                // instead of an exception to Gson.
                return json != null ? new JSONObject(json.toString()) : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public JSONObject deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return toJSONObject(json);
        }

        @Override
        public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
            // The round trip through text gives a Gson tree with the same content as the
            // JSONObject's toString output.
            return src != null ? new JsonParser().parse(src.toString()) : null;
        }
    }

    /**
     * Same text round trip as JSONObjectAdapter, applied to JSON arrays.
     */
    public static class JSONArrayAdapter implements JsonDeserializer<JSONArray>, JsonSerializer<JSONArray> {
        private static JSONArray toJSONArray(JsonElement json) throws JsonParseException {
            try {
                return json != null ? new JSONArray(json.toString()) : null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public JSONArray deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return toJSONArray(json);
        }

        @Override
        public JsonElement serialize(JSONArray src, Type typeOfSrc, JsonSerializationContext context) {
            return src != null ? new JsonParser().parse(src.toString()) : null;
        }
    }

    /**
     * Json数字总是转成peoperties为double的Object，根据情况处理
     */
    public static class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
        /**
         * Walks the tree recursively: arrays become ArrayList, objects become LinkedTreeMap,
         * booleans and strings map directly, and numbers go through the Long or Double choice
         * below.
         */
        private Object convertElement(JsonElement jsonElement) {
            if (jsonElement.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                for (JsonElement t : jsonElement.getAsJsonArray()) {
                    list.add(convertElement(t));
                }
                return list;
            } else if (jsonElement.isJsonObject()) {
                // LinkedTreeMap keeps entries in insertion order, so the result follows the member
                // order of the source object.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                for (Map.Entry<String, JsonElement> entry : jsonElement
                        .getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), convertElement(entry.getValue()));
                }
                return map;
            } else if (jsonElement.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    return jsonPrimitive.getAsBoolean();
                } else if (jsonPrimitive.isString()) {
                    return jsonPrimitive.getAsString();
                } else if (jsonPrimitive.isNumber()) {
                    Number num = jsonPrimitive.getAsNumber();
                    // Integral numbers come back as Long, not Gson's default Double. For example,
                    // 3.0 equals long 3, so it returns 3L. For 2.5, the value differs
                    // from long 2, so it stays 2.5.
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            // Reached for JSON null, so a null member is stored as a null map value or null list
            // element.
            return null;
        }

        @Override
        public Map<String, Object> deserialize(JsonElement json,
                                               Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Expects a JSON object at the top level, for which convertElement returns a
            // LinkedTreeMap.
            return (Map<String, Object>) convertElement(json);
        }
    }

    /**
     * Json数字总是转成peoperties为double的Object，根据情况处理
     */
    public static class ListDeserializerDoubleAsIntFix implements JsonDeserializer<List<Object>> {
        /**
         * Same conversion as the map deserializer, used when the target type is List<Object>: an
         * element 4 becomes 4L, while 4.25 stays 4.25.
         */
        private Object convertElement(JsonElement jsonElement) {
            if (jsonElement.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                for (JsonElement t : jsonElement.getAsJsonArray()) {
                    list.add(convertElement(t));
                }
                return list;
            } else if (jsonElement.isJsonObject()) {
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                for (Map.Entry<String, JsonElement> entry : jsonElement
                        .getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), convertElement(entry.getValue()));
                }
                return map;
            } else if (jsonElement.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    return jsonPrimitive.getAsBoolean();
                } else if (jsonPrimitive.isString()) {
                    return jsonPrimitive.getAsString();
                } else if (jsonPrimitive.isNumber()) {
                    Number num = jsonPrimitive.getAsNumber();
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            return null;
        }

        @Override
        public List<Object> deserialize(JsonElement json,
                                        Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Expects a JSON array at the top level, for which convertElement returns an
            // ArrayList.
            return (List<Object>) convertElement(json);
        }
    }

    /**
     * NO_WRAP keeps the encoded text on one line without a trailing newline, and decoding uses the
     * same flag so values round-trip.
     */
    private static class ByteArrayToBase64TypeAdapter implements JsonDeserializer<byte[]>, JsonSerializer<byte[]> {
        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The element must be a JSON string holding Base64 text.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }
}
