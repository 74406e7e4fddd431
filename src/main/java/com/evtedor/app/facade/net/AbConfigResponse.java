/*
 * Holds a server reply whose data is a list of AbConfig entries, with a numeric status code and a
 * message; the helpers classify the code as success (zero) or as an invalid-token case.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.Keep;

import com.evtedor.app.database.filemeta.model.AbConfig;

import java.util.List;

@Keep
public class AbConfigResponse {

    private int code;

    private String msg;

    private List<AbConfig> data;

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

    public List<AbConfig> getData() {
        return data;
    }

    public void setData(List<AbConfig> data) {
        this.data = data;
    }

    /**
     * Any nonzero code counts as an error, including 2 and 8003, which isInvalidToken picks out.
     */
    public boolean isErrorCode() {
        return code != 0;
    }

    public boolean isInvalidToken() {
        return code == 2 || code == 8003;
    }
}
