// Stand-in for the QQ open SDK (com.tencent.tauth), which no reachable registry serves: no QQ account or QQ app is found here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Entry to QQ sign-in and sharing. */
public class Tencent {
    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** Whether QQ is installed to sign in or share through: it never is here. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /** Shares through QQ; with no QQ installed nothing is sent. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }
}
