/*
 * Packages a result for a React Native caller as a JSON string and resolves the given Promise with
 * it. The root holds messageId plus a message object with code, desc and, when present, body.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;
import com.evtedor.app.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * rn响应
 */
class ResponseToRN {

    private static final String TAG = "ResponseToRN";

    /**
     * web 返回数据到 rn
     *
     * @param responseId   callbackId
     * @param codeStatus   code
     * @param desc         desc
     * @param javaBeanBody response body
     * @param callback     callback
     */
    static void responseToRN(String responseId, int codeStatus, String desc,
                             Object javaBeanBody, Promise callback) {
        // Without a promise there is nothing to resolve, so the result is only logged and dropped.
        if (callback == null) {
            Log.w(TAG, "responseId: " + responseId + " callback is null");
            return;
        }
        JSONObject rootObject = new JSONObject();
        try {
            JSONObject messageObject = new JSONObject();
            rootObject.put("messageId", responseId);
            messageObject.put("code", codeStatus);
            messageObject.put("desc", desc);
            if (javaBeanBody != null) {
                // Values that org.json can hold directly are stored as they are.
                if ((javaBeanBody instanceof JSONObject
                        || javaBeanBody instanceof JSONArray
                        || javaBeanBody instanceof String
                        || javaBeanBody instanceof Integer
                        || javaBeanBody instanceof Long
                        || javaBeanBody instanceof Boolean
                        || javaBeanBody instanceof Double
                        || javaBeanBody instanceof Float)) {
                    messageObject.put("body", javaBeanBody);
                } else {
                    // Other objects go through Gson and are parsed back, so body is nested JSON
                    // rather than a quoted string; output starting with [ becomes a JSONArray, and
                    // anything else a JSONObject.
                    String body = new Gson().toJson(javaBeanBody).trim();
                    if (TextUtils.isEmpty(body)) {
                        body = "{}";
                    }
                    if (body.startsWith("[")) {
                        messageObject.put("body", new JSONArray(body));
                    } else {
                        messageObject.put("body", new JSONObject(body));
                    }
                }
            }
            rootObject.put("message", messageObject);
        } catch (JSONException e) {
            // If parsing fails, for example on Gson output that is a bare number, the promise
            // still resolves but carries only messageId, because message is added last.
            Log.e(TAG, "responseId: " + responseId, e);
        }
        callback.resolve(rootObject.toString());
    }
}
