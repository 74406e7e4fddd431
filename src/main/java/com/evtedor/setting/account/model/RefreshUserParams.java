/*
 * Request parameters holding one Boolean enhance flag, which stays null rather than false until it
 * is set.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

/**
 * 刷新用户信息请求参数Model
 *
 */
@Keep
public class RefreshUserParams {
    private Boolean enhance;

    public Boolean getEnhance() {
        return enhance;
    }

    public void setEnhance(Boolean enhance) {
        this.enhance = enhance;
    }
}
