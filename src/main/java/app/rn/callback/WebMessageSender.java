/*
 * Sends a React Native request body to the web side under the rnToWeb name through
 * WebViewBridgeService. With a promise, the web reply is parsed and its fields are handed to
 * ResponseSender together with that promise; without one, the message is sent with no reply
 * expected.
 */
package app.rn.callback;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.google.gson.q_2;
import com.evtedor.app.contract.webview.WebViewBridgeService;

import org.json.JSONException;
import org.json.JSONObject;

class WebMessageSender {

    private final WebViewBridgeService service;

    WebMessageSender(WebViewBridgeService service) {
        this.service = service;
    }

    void forwardRnRequest(@Nullable q_2 body,
                          String responseId,
                          String requestCode,
                          Promise promise) {
        if (promise != null) {
            Log.i("RnToWebBridge", "need callback");
            service.sendWebMessageWithCallback(body, responseId, "rnToWeb", requestCode, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (promise != null) {
                        // Null or empty replies are dropped without calling ResponseSender.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject data = jsonObject.optJSONObject("data");
                                // A reply without a data object is read as empty, so the org.json
                                // defaults apply: code 0, desc an empty string, body null.
                                if (data == null) {
                                    data = new JSONObject();
                                    Log.i("RnToWebBridge", "response data is empty");
                                }
                                int code = data.optInt("code");
                                String desc = data.optString("desc");
                                JSONObject body = data.optJSONObject("body");
                                // The responseId passed on is the one inside the reply, not the
                                // responseId argument.
                                ResponseSender.sendResponse(jsonObject.optString("responseId"),
                                        code,
                                        desc,
                                        body,
                                        promise);
                            } catch (JSONException e) {
                                // Malformed JSON is only logged, and ResponseSender is not called.
                                Log.e("", "RnToWebBridge", e);
                            }
                        }
                    }
                }
            });
        } else {
            service.sendWebMessage(body, responseId, "rnToWeb");
        }
    }
}
