/*
 * Holds one public token string, kept from shrinking by @Keep.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class GoogleOauthParam {
    public String token;
}
