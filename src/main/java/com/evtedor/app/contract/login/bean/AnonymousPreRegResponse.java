/*
 * Response data that adds one token string to ResponseBaseData; the token stays null until it is
 * set.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 匿名预注册返回的 token，签名后用于匿名注册
 */
@Keep
public class AnonymousPreRegResponse extends ResponseBaseData {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
