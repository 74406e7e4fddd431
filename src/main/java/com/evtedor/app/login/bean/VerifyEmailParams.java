/*
 * Carries the single email address to be verified.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class VerifyEmailParams {
    public String email;
}
