/*
 * Public email and password fields, preserved from shrinking by @Keep.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class LoginParams {
    public String email;
    public String password;
}
