/*
 * Subscription details in public fields; price alone is numeric, a float, while dates, ids and
 * labels stay as strings.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class SubscribeResponse extends ResponseBaseData {
    public String nextBeginDate;
    public String contractCode;
    public float   price;
    public String currency;
    public String renewalProductIdLabel;
    public String productType;
    public String uuid;
    public String id;
    public String platformType;
    public String productIdLabel;
}
