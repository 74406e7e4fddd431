// Stand-in for the maker's UG share SDK (not served by any registry): only what the tree calls.
package com.bytedance.ug.sdk.share.impl.config;

/** The share settings the host gives, such as its WeChat app id. */
public class ShareConfigManager {
    private static final ShareConfigManager INSTANCE = new ShareConfigManager();
    private volatile String mWxAppId;

    public static ShareConfigManager getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return mWxAppId;
    }

    public void setWxAppId(String wxAppId) {
        mWxAppId = wxAppId;
    }
}
