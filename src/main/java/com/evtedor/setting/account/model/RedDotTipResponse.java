/*
 * Server answer to a red-dot query; tip is false when the response omits it.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class RedDotTipResponse extends ResponseBaseData {
    public boolean tip;
}
