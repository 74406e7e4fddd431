/*
 * Forwards a message from React Native to the web view through WebViewBridgeService, tagged with
 * the type rnToWeb. When a Promise is given, the web's reply is parsed and handed to ResponseToRN,
 * so the React Native side receives a JSON string keyed by the reply's responseId. Without a
 * Promise, the message is sent with no messageId and no reply is awaited.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.facebook.react.bridge.Promise;
import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.WebViewBridgeService;
import com.evtedor.app.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rn 发送消息到 web
 */
class RnToWebBridge {

    private static final String TAG = "RnToWebBridge";

    private final WebViewBridgeService mWebViewBridgeService;

    RnToWebBridge(WebViewBridgeService webViewBridgeService) {
        mWebViewBridgeService = webViewBridgeService;
    }

    /**
     * rn 发送消息到 web
     *
     * @param jsonObject json
     * @param action     动作
     * @param messageId  消息 id
     * @param callback   回调
     */
    void sendMessageToWeb(JsonObject jsonObject, final String action, String messageId, final Promise callback) {
        if (callback != null) {
            Log.i(TAG, "need callback");
            mWebViewBridgeService.execJSWithActionAndTypeWithCallback(jsonObject, action, "rnToWeb", messageId, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String message) {
                    // An empty reply, or one that is not valid JSON, leaves the promise
                    // unresolved.
                    if (callback != null && !TextUtils.isEmpty(message)) {
                        try {
                            // 与 web 约定的返回格式
                            JSONObject messageObject = new JSONObject(message);

                            JSONObject data = messageObject.optJSONObject("data");
                            // A reply without data still resolves, with code 0, an empty desc and
                            // no body.
                            if (data == null) {
                                data = new JSONObject();
                                Log.i(TAG, "response data is empty");
                            }

                            int code = data.optInt("code");
                            String desc = data.optString("desc");
                            // Only an object body is passed on; an array or other value under body
                            // becomes null, so body is left out of the response.
                            JSONObject body = data.optJSONObject("body");

                            // For example, the reply
                            // {"responseId":"7","data":{"code":200,"desc":"ok","body":{"a":1}}}
                            // resolves the promise with messageId 7 and a message holding code
                            // 200, desc ok and body {"a":1}.
                            ResponseToRN.responseToRN(messageObject.optString("responseId"), code, desc, body, callback);
                        } catch (JSONException e) {
                            Log.e(TAG, e);
                        }
                    }
                }
            });
        } else {
            mWebViewBridgeService.execJSWithActionAndType(jsonObject, action, "rnToWeb");
        }
    }
}
