/*
 * JSRequestTask calls at most one of these per request.
 */
package com.evtedor.rn.runtime.bridge;

/**
 * 用来回调本次请求结果的接口
 */
public interface RequestCallback<T extends BridgeMessage> {
    void onError(String errCode, String message);
    void onSuccess(T message);
}
