/*
 * A JSParam carrying two integers, code and needTip, each 0 unless assigned.
 */
package com.evtedor.app.facade.rn.notifybody;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSParam;

@Keep
public class SyncNotifyParam extends JSParam {
    public int code;
    public int needTip;
}
