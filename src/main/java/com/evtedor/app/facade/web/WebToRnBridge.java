/*
 * Forwards web messages of type webToRN to the RN bridge service that setDependency supplies. With
 * a requestId it uses the Flowable form and sends each emitted result string back to the page
 * through ResponseToWeb. Without a requestId it sends a one-way message. Until a dependency is
 * set, every message is dropped with a warning.
 */
package com.evtedor.app.facade.web;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtedor.app.contract.webview.NativeBridge;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * 将web端的消息转发给RN桥接服务
 */
class WebToRnBridge {

    private static final String TAG = "WebToRNBridge";
    static final String TYPE_WEB_TO_RN = "webToRN";
    private final BridgeWebView webView;

    /**
     * Set after construction through setDependency, and may be replaced later.
     */
    private NativeBridge.RNBridgeProvider dependency;

    WebToRnBridge(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * 有requestId时把RN的结果回传给web
     */
    void postToRn(String action, final String requestId,
                  final Object datalet) {
        if (dependency == null) {
            Log.w(TAG, "mIDependency is empty");
            return;
        }

        if (!TextUtils.isEmpty(requestId)) {
            Log.i(TAG, "requestId: " + requestId);
            dependency.getRNBridgeService()
                      .sendMessageWithFlowable(action, datalet, TYPE_WEB_TO_RN)
                      .subscribe(new Consumer<String>() {
                          @Override
                          public void accept(String dataStr) throws Exception {
                              // The RN result text is read as JSON: a missing code becomes 0, a
                              // missing desc becomes empty and a missing body becomes null. For
                              // example {"code":1,"desc":"x"} replies with code 1, desc x and no
                              // body.
                              JSONObject dataJson = new JSONObject(dataStr);
                              ResponseToWeb.respond(requestId, dataJson.optInt("code"),
                                                    dataJson.optString("desc"),
                                                    dataJson.optJSONObject("body"), webView);
                          }
                      }, new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable err) throws Exception {
                              // Any error in the stream is answered with code -1, desc "error" and
                              // no body.
                              ResponseToWeb.respond(requestId, -1, "error", null, webView);
                          }
                      });
        } else {
            // One-way send: nothing comes back to the page.
            dependency.getRNBridgeService().sendMessage(action, datalet, TYPE_WEB_TO_RN);
        }
    }

    /**
     * Affects only later postToRn calls; the hash code is logged so the injected instance can be
     * told apart.
     */
    void setDependency(@NonNull NativeBridge.RNBridgeProvider dependency) {
        Log.i(TAG, "inject dependency hashcode: " + dependency.hashCode());
        this.dependency = dependency;
    }
}
