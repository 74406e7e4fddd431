/*
 * Order response whose only own field is the payParam string.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class AliPayOrderResponse extends ResponseBaseData {
    public String payParam;

}
