/*
 * Public token and sign strings, kept from shrinking so field names stay intact.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class AnonymousParams {
    public String token;
    public String sign;
}
