/*
 * Write-only holder of token, phone and password. Each setter only stores its value, and any field
 * left unset stays null.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ResetConfirmPhoneCaptchaParams {
    private String token;
    private String phone;
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
