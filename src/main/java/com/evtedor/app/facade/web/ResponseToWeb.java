/*
 * Builds the reply for one web request and delivers it by running jsBridge.postMessage in the
 * WebView, with the reply JSON shaped like
 * {"responseId":"r1","data":{"code":0,"desc":"","body":{}}}.
 */
package com.evtedor.app.facade.web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseToWeb {
    private static final String RESPONSE_ID = "responseId";
    private static final String CODE = "code";
    private static final String DESC = "desc";
    private static final String BODY = "body";
    private static final String DATA = "data";

    static void respond(String requestId,
                        int code,
                        String desc,
                        @NonNull JSONObject body,
                        BridgeWebView webView) throws JSONException {
        // A request without an id gets no reply at all.
        if (TextUtils.isEmpty(requestId)) {
            Log.i("ResponseToWeb", "web requestId is empty");
            return;
        }
        JSONObject response = new JSONObject();
        response.put(RESPONSE_ID, requestId);
        JSONObject dataObject = new JSONObject();
        dataObject.put(CODE, code);
        dataObject.put(DESC, desc);
        // When body is null, the body key is left out of data instead of being written as null.
        if (body != null) {
            dataObject.put(BODY, body);
        }
        response.put(DATA, dataObject);
        // A JSON object's text is also a valid JavaScript object literal, so it goes straight in
        // as the call argument; the callback only logs what the evaluation returns.
        webView.evaluateJavascript(
                String.format("jsBridge.postMessage(%s);", response.toString()),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("ResponseToWeb", "receive value: " + value);
                    }
                });
    }
}
