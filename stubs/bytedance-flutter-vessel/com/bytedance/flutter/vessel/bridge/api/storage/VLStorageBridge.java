// Stand-in for a class of the maker's Flutter "vessel" SDK that the tree lacks (no registry serves it). It names the tree's own vessel classes, so it lives beside them and leaves the build with them.
package com.bytedance.flutter.vessel.bridge.api.storage;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;

/** Bridge namespace with no calls of its own here: every call answers "not found". */
public class VLStorageBridge extends BridgeModule {
}
