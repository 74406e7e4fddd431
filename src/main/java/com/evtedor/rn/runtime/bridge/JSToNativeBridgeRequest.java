/*
 * Parses a JSON message received from JS into the inherited request fields: messageId becomes the
 * request id, businessType the business key, the nested message object is re-serialized as the
 * request message, and startTime is read as a long. Empty input or text that is not a JSON object
 * leaves every field untouched and only logs.
 */
package com.evtedor.rn.runtime.bridge;

import android.text.TextUtils;

import com.evtedor.app.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到js的bridge消息对象
 */
public class JSToNativeBridgeRequest extends BaseJSRequest {

    private static final String TAG = "JSToNativeBridgeRequest";

    public JSToNativeBridgeRequest(String jsMessage) {
        if (!TextUtils.isEmpty(jsMessage)) {
            try {
                JSONObject jsonObject = new JSONObject(jsMessage);
                requestId = jsonObject.optString("messageId", "");
                businessKey = jsonObject.optString("businessType", "");
                JSONObject msgObject = jsonObject.optJSONObject("message");
                // A missing or non-object message becomes an empty string rather than null, and
                // optString likewise falls back to "" for the id and key.
                requestMessage = msgObject != null ? msgObject.toString() : "";
                startTime = jsonObject.optLong("startTime");
            } catch (JSONException e) {
               Log.e(TAG, e);
            }
        } else {
            Log.w(TAG, "jsMessage is empty");
        }
    }

}
