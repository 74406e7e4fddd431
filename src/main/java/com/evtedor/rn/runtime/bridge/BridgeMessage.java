/*
 * Reply from JavaScript: the connector sets its raw text, tasks match its request id.
 */
package com.evtedor.rn.runtime.bridge;

/**
 * RN回调JS 实体类.
 */
public abstract class BridgeMessage {
    public abstract String getRequestId();

    public abstract void setMessage(String message);
}
