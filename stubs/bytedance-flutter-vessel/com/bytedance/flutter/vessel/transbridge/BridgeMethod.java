// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.transbridge;

import com.bytedance.transbridge.core.IBridgeMethod;

import java.util.EnumSet;

/** One public bridge call. */
public abstract class BridgeMethod implements IBridgeMethod {

    @Override
    public EnumSet<MethodType> getType() {
        return EnumSet.of(MethodType.PUBLIC);
    }
}
