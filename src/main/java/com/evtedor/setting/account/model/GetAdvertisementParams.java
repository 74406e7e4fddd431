/*
 * Request body asking for an advertisement of the given integer type.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class GetAdvertisementParams {
    public int type;
}
