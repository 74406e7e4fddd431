// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge.core;

public interface IBridgeAuth {

    boolean auth(IBridgeContext context, IBridgeMethod method);
}
