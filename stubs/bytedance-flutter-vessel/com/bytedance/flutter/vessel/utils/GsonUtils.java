// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Gson helpers for the bridge's JSON parameters. */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static boolean isNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    public static boolean isNotNull(JsonElement element) {
        return !isNull(element);
    }

    public static <T> T fromJson(JsonElement element, Class<T> type) {
        return GSON.fromJson(element, type);
    }

    public static JsonElement toJsonElement(Object object) {
        return object == null ? JsonNull.INSTANCE : GSON.toJsonTree(object);
    }

    public static Map<String, String> fromJsonToMap(JsonElement element) {
        if (isNull(element)) {
            return null;
        }
        return GSON.fromJson(element, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static String getString(JsonObject object, String key, String fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return isNull(value) ? fallback : value.getAsString();
    }

    public static JSONObject getJSONObject(JsonObject object, String key, JSONObject fallback) {
        JsonElement value = object == null ? null : object.get(key);
        if (isNull(value) || !value.isJsonObject()) {
            return fallback;
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            return fallback;
        }
    }
}
