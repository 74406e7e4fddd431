/*
 * Builds the outgoing native-to-JS JSON envelope holding messageId, businessType, the current time
 * as startTime and the caller's message parsed as a nested object, and stores its serialized form
 * as the request message.
 */
package com.evtedor.rn.runtime.bridge;

import com.evtedor.app.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送JS的bridge消息对象
 */
public class NativeToJSBridgeRequest extends BaseJSRequest {

    private static final String TAG = "BridgeRequest";

    public NativeToJSBridgeRequest(String businessKey, String message, boolean needCallback) {
        this.businessKey = businessKey;
        if (needCallback) {
            requestId = generateRequestId();
        }
        // 组装消息模型
        JSONObject json = new JSONObject();
        try {
            json.put("messageId", requestId);
            json.put("businessType", this.businessKey);
            json.put("startTime", System.currentTimeMillis());
            // If message is not valid JSON object text, the exception skips the next line, so
            // requestMessage is not set.
            json.put("message", new JSONObject(message));
            requestMessage = json.toString();
        } catch (JSONException e) {
            Log.e(TAG, e);
        }
    }

    /**
     * 生成id，简单实现
     */
    private String generateRequestId() {
        // The result is the current millis, an underscore and a number from 1000 to 9999; for
        // example, nextDouble 0.5 gives (0.5*9+1)*1000 = 5500, producing "<millis>_5500".
        return System.currentTimeMillis() + "_" + (int) ((new Random().nextDouble() * 9 + 1) * 1000);
    }
}
