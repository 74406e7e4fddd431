/*
 * Request body selecting which red-dot tip to query by integer type.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class RedDotTipParams {
    public int type;
}
