// Stand-in for the maker's UG share SDK (not served by any registry): only what the tree calls.
package com.bytedance.ug.sdk.share.impl.manager;

import com.bytedance.ug.sdk.share.api.callback.ShareResultListener;
import com.bytedance.ug.sdk.share.api.model.ShareParams;

/** Holds the share under way and who waits for its result. */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private volatile ShareParams mShareParams;
    private volatile ShareResultListener mResultListener;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void startShare(ShareParams params, ShareResultListener listener) {
        mShareParams = params;
        mResultListener = listener;
    }

    public ShareParams getShareParams() {
        return mShareParams;
    }

    public ShareResultListener getResultListener() {
        return mResultListener;
    }

    public void clearResultListener() {
        mResultListener = null;
    }
}
