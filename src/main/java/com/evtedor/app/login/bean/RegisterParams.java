/*
 * Registration fields as public strings; nothing here checks that password and confirm match.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

@Keep

public class RegisterParams {
    public String email;
    public String code;
    public String password;
    public String confirm;
}
