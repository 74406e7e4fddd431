/*
 * Carries a single optional flag; as a boxed Boolean it can stay null, unlike a primitive, which
 * always holds a value.
 */
package com.evtedor.app.facade.net;

import androidx.annotation.Keep;

/**
 * <p>刷新用户信息的字段</p>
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
