/*
 * Write-only holder of a phone and a code; a field left unset stays null.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class ChangePhoneConfirmParams {
    private String phone;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
