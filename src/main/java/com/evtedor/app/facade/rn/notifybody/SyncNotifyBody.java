/*
 * Bridge body holding one int flag, needTip, which is zero until assigned.
 */
package com.evtedor.app.facade.rn.notifybody;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * 原生通知RN：sync
 *
 */

@Keep
public class SyncNotifyBody extends JSBody {
    public int needTip;
}
