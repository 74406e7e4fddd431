/*
 * A single public email field, kept from shrinking by @Keep.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class VerifyEmailParams {
    public String email;
}
