/*
 * Carries a server error code and message as public fields, which NetErrorConsumer reads to choose
 * the error text.
 */
package com.evtedor.app.facade.net.exception;

/**
 * 服务端返回了错误码
 */
public class NetServerException extends RuntimeException {

    public final int errorCode;
    public final String errorMessage;

    public NetServerException(int errorCode, String errorMessage) {
        super("code: " + errorCode + " msg: " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
