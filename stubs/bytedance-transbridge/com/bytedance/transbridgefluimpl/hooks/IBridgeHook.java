// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridgefluimpl.hooks;

import com.bytedance.transbridge.core.IBridgeMethod;

/** A method registered to take over calls of one name. */
public interface IBridgeHook extends IBridgeMethod {
}
