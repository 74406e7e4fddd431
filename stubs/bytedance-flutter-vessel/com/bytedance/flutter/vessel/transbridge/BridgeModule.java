// Stand-in for a class of the maker's Flutter "vessel" SDK that the tree lacks (no registry serves it). It names the tree's own vessel classes, so it lives beside them and leaves the build with them.
package com.bytedance.flutter.vessel.transbridge;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

/** A namespace of bridge calls: Bridges registers its @SubMethod methods by reflection. */
public abstract class BridgeModule extends BridgeMethods.ComposeMethod {
}
