/*
 * Body sent over the JS bridge when a token is rejected; it carries the server's error info, which
 * stays null until setErrorInfo runs.
 */
package com.evtedor.app.facade.net.tokeninvalid;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.rnbridge.JSBody;

@Keep
public class TokenInvalidBody extends JSBody {
    private ResponseBaseData.ErrorInfo errorInfo;

    public ResponseBaseData.ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ResponseBaseData.ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
