/*
 * Reply given to RNMessageResponse.onSuccess, holding a code, a description and a body object.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class NativeResponse {

    public int code = 0;
    public String desc = "";
    public Object body;

    /**
     * Keeps code at 0 and desc empty, so only the body is set.
     */
    public NativeResponse(Object body) {
        this.body = body;
    }

    public NativeResponse(int code, String desc, Object body) {
        this.code = code;
        this.desc = desc;
        this.body = body;
    }
}
