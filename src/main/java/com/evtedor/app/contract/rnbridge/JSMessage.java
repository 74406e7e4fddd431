/*
 * Generic envelope for a message from JS: a status code, a description, a body typed as T and the
 * raw body text.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.Keep;

@Keep
public class JSMessage<T> {

    public int code;
    public String desc;
    public T body;
    public String originBody;

    /**
     * Leaves body out, so the printed form shows only code, desc and the raw originBody text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("JSMessage{");
        sb.append("code=").append(code);
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", originBody='").append(originBody).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
