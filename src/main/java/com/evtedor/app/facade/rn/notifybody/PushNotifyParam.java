/*
 * A JSParam carrying one integer code, which is 0 unless assigned.
 */
package com.evtedor.app.facade.rn.notifybody;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSParam;

@Keep
public class PushNotifyParam extends JSParam {
    public int code;
}
