/*
 * Write-only holder of the current, new and confirmed password, plus an enhance flag. Nothing here
 * checks confirm against password, and enhance defaults to false.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class SetPasswordParams {
    private String current;
    private String password;
    private String confirm;
    private boolean enhance;

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setEnhance(boolean enhance) {
        this.enhance = enhance;
    }
}
