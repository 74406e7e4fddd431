/*
 * Same code, message and helper shape as the AbConfig reply, but with a single boolean payload
 * that defaults to false as a primitive.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.Keep;

@Keep
public class NetBooleanResponse {

    private int code;

    private String msg;

    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return msg;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    /**
     * Zero means success; every other code, including the invalid-token codes 2 and 8003, is an
     * error.
     */
    public boolean isErrorCode() {
        return code != 0;
    }

    public boolean isInvalidToken() {
        return code == 2 || code == 8003;
    }
}
