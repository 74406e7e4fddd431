/*
 * Unchecked exception for network-layer failures, carrying only a message.
 */
package com.evtedor.app.facade.net.exception;

/**
 * 网络层的运行时错误
 */
public class NetRuntimeException extends RuntimeException {

    public NetRuntimeException(String message) {
        super(message);
    }
}
