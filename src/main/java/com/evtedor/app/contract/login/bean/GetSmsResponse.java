/*
 * Response data that adds one token string to ResponseBaseData; the token stays null until it is
 * set.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 发送短信验证码前获取的 token
 */
@Keep
public class GetSmsResponse extends ResponseBaseData {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
