/*
 * Groups the email, password, confirmation and token for one request.
 */
package com.evtedor.app.reset.bean;

import androidx.annotation.Keep;

@Keep
public class SubmitPwdParams {
    public String email;
    public String password;
    public String confirm;
    public String token;
}
