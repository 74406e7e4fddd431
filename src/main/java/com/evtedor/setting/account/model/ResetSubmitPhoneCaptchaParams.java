/*
 * Write-only holder of five strings: phone, code, token, password and smsToken. It has no getters
 * and no validation, so it only carries values to whatever reads its fields.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ResetSubmitPhoneCaptchaParams {
    private String phone;
    private String code;
    private String token;
    private String password;
    private String smsToken;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
}
