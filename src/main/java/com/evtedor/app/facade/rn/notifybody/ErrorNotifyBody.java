/*
 * Bridge body carrying a single error code that stays zero unless assigned.
 */
package com.evtedor.app.facade.rn.notifybody;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * 原生通知 RN:ErrorNotifyBody
 */
@Keep
public class ErrorNotifyBody extends JSBody {

    public int errorCode = 0;
}
