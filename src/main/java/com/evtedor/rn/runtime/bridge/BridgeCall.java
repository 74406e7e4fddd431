package com.evtedor.rn.runtime.bridge;

/**
 * 用来标识本次请求
 */
public interface BridgeCall {
}
