/*
 * A JSParam carrying a message and an integer code, which is 0 unless assigned.
 */
package com.evtedor.app.facade.rn.notifybody;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSParam;

@Keep
public class ErrorNotifyParam extends JSParam {
    public String message;
    public int code = 0;
}
