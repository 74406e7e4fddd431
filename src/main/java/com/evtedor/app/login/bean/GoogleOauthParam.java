/*
 * Carries one public token string, which is null until assigned.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

/**
 * Google登陆参数
 */

@Keep
public class GoogleOauthParam {
    public String token;
}
