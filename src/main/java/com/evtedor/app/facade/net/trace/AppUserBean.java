/*
 * Snapshot of session, app and user state for tracing, with a field-by-field comparison method.
 * Strings are compared with TextUtils.equals, which treats two nulls as equal, and the numbers and
 * flags by value.
 */
package com.evtedor.app.facade.net.trace;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class AppUserBean {
    public String sessionId;
    public String appSysVersion;
    public String appChannel;
    public String appNetworkType;

    public long uid;
    public boolean uLogin;
    public boolean uVip;
    public boolean uFirstView;
    public long uRegTime;
    public String uVipExpireTime;

    /**
     * Returns false for null; otherwise true only when all ten fields match, so two beans that
     * differ only in uVip compare unequal.
     */
    public boolean equals(@Nullable AppUserBean other) {
        if (other == null) {
            return false;
        }

        return TextUtils.equals(sessionId, other.sessionId)
                && TextUtils.equals(appSysVersion, other.appSysVersion)
                && TextUtils.equals(appChannel, other.appChannel)
                && TextUtils.equals(appNetworkType, other.appNetworkType)
                && uid == other.uid
                && uLogin == other.uLogin
                && uVip == other.uVip
                && uFirstView == other.uFirstView
                && uRegTime == other.uRegTime
                && TextUtils.equals(uVipExpireTime, other.uVipExpireTime);
    }
}
