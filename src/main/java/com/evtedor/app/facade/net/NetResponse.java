/*
 * Wraps a server reply, made of an int code, a message and the typed data, and offers two checks
 * on the code.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.Keep;

/**
 * 服务端接口的统一返回：code 为 0 表示成功，data 为业务数据
 */
@Keep
public class NetResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Every code other than 0 is an error, including the invalid-token codes.
     */
    public boolean isErrorCode() {
        return code != 0;
    }

    /**
     * Only these two codes count as an invalid token.
     */
    public boolean isInvalidToken() {
        return code == 2 || code == 8003;
    }
}
