/*
 * Public type and code strings plus validateUnique, which defaults to false.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

@Keep
public class UnBindParam {
    public String type;
    public String code;
    public boolean validateUnique;
}
