/*
 * Write-only holder of phone, code, password and old phone. @Keep preserves the field names, and
 * any field left unset stays null.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class IdentifyUserParams {
    private String phone;
    private String code;
    private String password;
    private String oldPhone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPhone(String oldPhone) {
        this.oldPhone = oldPhone;
    }
}
