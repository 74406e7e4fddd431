/*
 * Public code, email, password and confirm strings, kept intact by @Keep.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class RegisterParams {
    public String code;
    public String email;
    public String password;
    public String confirm;
}
