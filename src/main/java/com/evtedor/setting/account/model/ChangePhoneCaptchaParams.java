/*
 * Request parameters for a phone captcha; phone, smsToken and tag can only be set, since this
 * class has no getters for them.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ChangePhoneCaptchaParams {
    private String phone;
    private String smsToken;
    private String tag;

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
