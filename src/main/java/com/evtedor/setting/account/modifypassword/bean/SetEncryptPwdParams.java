/*
 * Immutable holder of password, confirm and an enhance flag, all fixed in the constructor; it has
 * no getters.
 */
package com.evtedor.setting.account.modifypassword.bean;

import androidx.annotation.Keep;

@Keep
public class SetEncryptPwdParams {
    private final String password;
    private final String confirm;
    private final boolean enhance;

    public SetEncryptPwdParams(String password, String confirm, boolean enhance) {
        this.password = password;
        this.confirm = confirm;
        this.enhance = enhance;
    }
}
