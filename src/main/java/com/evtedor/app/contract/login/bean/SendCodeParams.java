/*
 * Four public strings, token, email, prepareId and focusId, all null by default.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class SendCodeParams {
    public String token;
    public String email;
    public String prepareId;
    public String focusId;
}
