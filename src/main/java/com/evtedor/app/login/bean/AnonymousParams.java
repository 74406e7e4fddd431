/*
 * Request bean holding a token and a sign string as public fields.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class AnonymousParams {
    public String token;
    public String sign;
}
