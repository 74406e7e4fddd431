/*
 * Write-only holder of the new phone, its code and the old phone; @Keep preserves the field names.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ChangePhoneChangeParams {
    private String phone;
    private String code;
    private String oldPhone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
