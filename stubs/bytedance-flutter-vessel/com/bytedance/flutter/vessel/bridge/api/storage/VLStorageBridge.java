// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.bridge.api.storage;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;

/** Bridge namespace with no calls of its own here: every call answers "not found". */
public class VLStorageBridge extends BridgeModule {
}
