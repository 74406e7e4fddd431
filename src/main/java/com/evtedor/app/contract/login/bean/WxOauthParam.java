/*
 * Holds code, with callbackType defaulting to 0 and enhance to true.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class WxOauthParam {
    public String code;
    public int callbackType = 0;
    public boolean enhance = true;
}
