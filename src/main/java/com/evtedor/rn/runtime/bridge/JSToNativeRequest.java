/*
 * Builds a request from the JSON text JavaScript sends to native code: messageId, businessType,
 * the message object re-serialised as a string, and startTime. Missing keys give empty strings or
 * 0; empty or unparsable input is logged and leaves every field at its BaseJSRequest default.
 */
package com.evtedor.rn.runtime.bridge;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS 调用 Native 的请求
 */
public class JSToNativeRequest extends BaseJSRequest {
    public JSToNativeRequest(String jsMessage) {

        if(!TextUtils.isEmpty(jsMessage)) {
            try {
                JSONObject jsonObject = new JSONObject(jsMessage);
                requestId = jsonObject.optString("messageId", "");
                businessKey = jsonObject.optString("businessType", "");
                JSONObject msg = jsonObject.optJSONObject("message");
                requestMessage = msg != null ? msg.toString() : "";
                startTime = jsonObject.optLong("startTime");
            } catch (JSONException e) {
                Log.e("", "JSToNativeBridgeRequest", e);
            }
        } else {
            Log.w("JSToNativeBridgeRequest", "jsMessage is empty");
        }
    }
}
