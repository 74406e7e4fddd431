/*
 * Parameters for requestResetCaptcha; setSmsToken stores into sms_token, so the serialized key is
 * snake_case while the setter is camelCase.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ResetPhoneCaptchaParams {
    private String sms_token;
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setSmsToken(String smsToken) {
        this.sms_token = smsToken;
    }
}
