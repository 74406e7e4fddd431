/*
 * Public string fields for a send-code request: token, email, focusId and prepareId.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class SendCodeParams {
    public String token;
    public String email;
    public String focusId;
    public String prepareId;
}
