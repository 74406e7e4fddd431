/*
 * Email and password for the login request, as public fields with no validation.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class LoginParams {
    public String email;
    public String password;
}
