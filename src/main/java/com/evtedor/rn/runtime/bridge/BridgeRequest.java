/*
 * Wraps a caller's JSON message in an envelope with an optional id, the business key and the send
 * time, and stores it serialized in requestMessage.
 */
package com.evtedor.rn.runtime.bridge;

import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeRequest extends BaseJSRequest {

    public BridgeRequest(String businessKey, String message, boolean needGeneratorMessageId) {
        super();
        this.businessKey = businessKey;
        // 仅需要时生成消息id
        if (needGeneratorMessageId) {
            // The suffix is always 1000 to 9999, because nextDouble is in [0,1); for example 0.5
            // gives (4.5+1)*1000 = 5500.
            requestId = System.currentTimeMillis() + "_" + ((int) ((new Random().nextDouble() * 9 + 1) * 1000));
        }
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("messageId", requestId);
            msgObj.put("businessType", businessKey);
            msgObj.put("startTime", System.currentTimeMillis());
            // If message is not the text of a JSON object, this line throws, requestMessage is
            // left unset and the error is only logged.
            msgObj.put("message", new JSONObject(message));
            requestMessage = msgObj.toString();
        } catch (JSONException e) {
            Log.e("", "BridgeRequest", e);
        }
    }
}
