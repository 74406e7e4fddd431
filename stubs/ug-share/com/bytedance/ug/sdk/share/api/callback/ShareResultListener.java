// Stand-in for the maker's UG share SDK (not served by any registry): only what the tree calls.
package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareResponse;

public interface ShareResultListener {
    void onShareResult(ShareResponse response);
}
