/*
 * Response to subscription creation, giving contract_id, pre_entrustweb_id and the numeric
 * subscribe_id as public fields.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class CreateSubscribeResponse extends ResponseBaseData {
    public String contract_id;
    public String pre_entrustweb_id;
    public long subscribe_id;
}
