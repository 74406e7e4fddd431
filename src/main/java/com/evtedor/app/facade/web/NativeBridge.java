/*
 * Lets the page's JavaScript call into the app and get answers back. postMessage parses a JSON
 * envelope with action, type, requestId and data. A webToRN message goes to WebToRnBridge. Any
 * other message looks up the BridgeMethod registered for its action, has Gson convert its data to
 * the parameter type found by reflection, and invokes it with a CallbackAdapter that carries the
 * requestId back toward ResponseToWeb. createOrder parses a product and hands it to the order
 * listener on the Handler's thread. The concurrent handler map lets registration and JavaScript
 * calls, which arrive on a WebView background thread, overlap.
 */
package com.evtedor.app.facade.web;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.evtedor.app.contract.setting.ProProduct;
import com.evtedor.app.contract.webview.Constants;

import java.util.concurrent.ConcurrentHashMap;

import com.evtedor.app.util.ReflectUtil;

import web.ProductCallback;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.concurrent.ThreadSafe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * native与web进行桥接的方法具体实现类
 *
 * */
@ThreadSafe
public class NativeBridge implements com.evtedor.app.contract.webview.NativeBridge {

    private static final String TAG = "NativeBridge";

    /**
     * 处理所有的handlers
     */
    private ConcurrentMap<String, BridgeMethod> handlers = new ConcurrentHashMap<>();
    private final BridgeWebView webView;
    private final WebToRnBridge webToRnBridge;
    private final Handler handler;
    /**
     * Read on the Handler's thread when a parsed order is delivered; while it is null, parsed
     * products are dropped.
     */
    private ProductCallback orderListener;

    /**
     * 统一 respond 方法
     */
    public static void respond(NativeBridge bridge, String requestId,
                        @Nullable final JsonElement body) {
        try {
           ResponseToWeb.respond(requestId, 0, "",
                body == null ? new JSONObject() : new JSONObject(body.toString()), bridge.webView);
        }
        catch (JSONException e) {
            Log.e("", NativeBridge.TAG, e);
        }
    }

    NativeBridge(BridgeWebView webView) {
        this.webView = webView;
        webToRnBridge = new WebToRnBridge(webView);
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a Looper thread, and createOrder's listener later runs on that
        // same thread.
        handler = new Handler();
    }

    public void setDependency(@NonNull RNBridgeProvider dependency) {
        webToRnBridge.setDependency(dependency);
    }

    /**
     * Runs on the WebView's JavaScript thread. If productJson parses to null, for example the text
     * "null", nothing is posted; parse errors are caught here and produce no reply.
     */
    @JavascriptInterface
    public void createOrder(String productJson,String source) {

        if (webView.getContext() == null) {
            Log.w(TAG, "Context is null, cannot process createOrder");
            return;
        }
        Log.d(TAG, "Received createOrder call with JSON: " + productJson);

        Gson gson = new Gson();
        try {
            // 解析 JSON 字符串为 Product 对象
            ProProduct product = gson.fromJson(productJson, ProProduct.class);
            if (product != null) {
                // 记录解析的产品信息
                Log.d(TAG, "Parsed Product: " + product.toString());
                // Moves delivery onto the Handler's thread. orderListener is checked when the task
                // runs, not when it is posted, so a listener that is cleared in between receives
                // nothing.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (orderListener != null) {
                            orderListener.onProductChosen(product,source);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
    /**
     * An empty action or a null method is ignored silently instead of being stored.
     */
    public void registerHandler(@Constants.NativeBridgeAction final String action,
                                final NativeBridge.BridgeMethod method) {
        if (TextUtils.isEmpty(action) || method == null) {
            return;
        }
        handlers.put(action, method);
    }

    public void setOrderListener(ProductCallback listener) {
        this.orderListener = listener;
    }

    /**
     * Removing an action that was never registered is harmless, and an empty action is ignored.
     */
    public void unregisterHandler(@Constants.NativeBridgeAction final String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        handlers.remove(action);
    }

    /**
     * 该方法provide给前端调用，可以理解前端像native发了个消息
     */
    @JavascriptInterface
    public void postMessage(final String message) {
        try {
            Log.d(TAG, "postMessage: " + message);
            JSONObject jsonObject = new JSONObject(message);
            // Missing fields fall back to an empty action, type "default" and an empty requestId.
            // data is read as an object and then as an array; a string or number leaves it null.
            String action = jsonObject.optString("action", "");
            String type = jsonObject.optString("type", "default");
            String requestId = jsonObject.optString("requestId");
            Object data = jsonObject.optJSONObject("data");
            if (data == null) {
                data = jsonObject.optJSONArray("data");
            }
            // 判断消息所属桥接服务，暂时只有native桥接服务和rn桥接服务
            if (WebToRnBridge.TYPE_WEB_TO_RN.equals(type)) {
                Log.d(TAG, "web postMessage to RN ");
                // Returns before the native lookup, so a webToRN message never reaches a handler
                // registered under the same action.
                webToRnBridge.postToRn(action, requestId, data);
                return;
            }
            // native执行具体任务并回调web
            final NativeBridge.BridgeMethod method = TextUtils.isEmpty(action) ? null : handlers.get(action);
            // An unknown or empty action gets no reply, so a page waiting on that requestId hears
            // nothing back.
            if (method == null) {
                // native未找到相应的handler
                return;
            }
            // Example: {"action":"x","data":{"level":4}} gives dataStr {"level":4}, and a missing
            // data field gives {}.
            String dataStr = data == null ? "{}" : data.toString();
            Gson gson = new Gson();
            // 利用反射获取到后端实际需要的参数类型
            Type reqClz = ReflectUtil.getGenericInterfaceType(method);

            // The type from getGenericInterfaceType is used only when it is a plain Class;
            // otherwise getGenericType is tried, and the result is again used only if it is a
            // Class.
            Class clz = reqClz instanceof Class ? (Class) reqClz : null;
            if (clz == null) {
                reqClz = ReflectUtil.getGenericType(method);
                clz = reqClz instanceof Class ? (Class) reqClz : null;
            }
            // 将原始字符 json 串转换为对应的类 json
            method.invoke(gson.fromJson(dataStr, clz), new CallbackAdapter(this, requestId));
        }
        catch (Exception e) {
            // Failures in parsing, conversion or the handler itself are all logged here, and no
            // response is sent.
            Log.w("", TAG, e);
        }
    }

}
