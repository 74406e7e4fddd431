/*
 * Carries the error details of a response with an invalid token as a JSParam payload, holding one
 * ErrorInfo with plain get and set.
 */
package com.evtedor.app.facade.net.tokeninvalid;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.rnbridge.JSParam;

/**
 *  token 无效时传递的错误信息
 */

@Keep
public class TokenInvalidParam extends JSParam {

    private ResponseBaseData.ErrorInfo errorInfo;

    public ResponseBaseData.ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ResponseBaseData.ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
