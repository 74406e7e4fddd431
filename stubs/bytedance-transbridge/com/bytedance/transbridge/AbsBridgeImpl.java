// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.transbridge;

import android.view.View;

import com.bytedance.flutter.FlutterRegistrar;
import com.bytedance.flutter.SubscribeRequest;

/** Base of a bridge bound to one registrar, from which it opens channels. */
public abstract class AbsBridgeImpl {
    protected final FlutterRegistrar mRegistrar;

    public AbsBridgeImpl(FlutterRegistrar registrar) {
        mRegistrar = registrar;
    }

    protected SubscribeRequest createMethodChannel(View view) {
        return mRegistrar.createMethodChannel(view);
    }
}
