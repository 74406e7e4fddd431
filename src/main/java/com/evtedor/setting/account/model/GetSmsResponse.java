/*
 * Adds a read-only token to ResponseBaseData; no code here assigns it.
 */
package com.evtedor.setting.account.model;

import com.evtedor.app.contract.bean.ResponseBaseData;

import androidx.annotation.Keep;

@Keep
public class GetSmsResponse extends ResponseBaseData {
    private String token;

    public String getToken() {
        return token;
    }
}
