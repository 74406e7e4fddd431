package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

@Keep
public class GetSmsResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
