// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.transbridge;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

/** A namespace of bridge calls: Bridges registers its @SubMethod methods by reflection. */
public abstract class BridgeModule extends BridgeMethods.ComposeMethod {
}
