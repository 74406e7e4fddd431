/*
 * Declares four callbacks with no state or default behaviour, so each implementer decides how to
 * react to every event.
 */
package com.evtedor.rn.common_business;

import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.evtedor.rn.runtime.bridge.BaseJSRequest;

/**
 * RNBridge 的事件：rn 连接与断开、rn 发来的消息、rn 请求打开原生页面
 */
public interface RNBridgeEventListener {

    void connected();

    void disconnect();

    /**
     * The implementer answers jsRequest by resolving or rejecting callback.
     */
    void onReceiveJSMessage(BaseJSRequest jsRequest, Promise callback);

    void onRouteNativePage(String bussinessKey, String location, Bundle bundle);
}
