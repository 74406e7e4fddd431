// Stand-in for the maker's UG share SDK (not served by any registry): only what the tree calls.
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.model.ShareParams;

/** Outcome of one share. */
public class ShareResponse {
    public int channel;
    public ShareParams shareParams;
    public int resultCode;
    public int wxErrCode;
    public String errMsg;

    public ShareResponse(int channel, ShareParams shareParams) {
        this.channel = channel;
        this.shareParams = shareParams;
    }
}
