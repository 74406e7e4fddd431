// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter;

import android.view.View;

/** Gives the bridge a channel to talk to the Flutter side of a view (null: the global channel). */
public interface FlutterRegistrar {

    SubscribeRequest createMethodChannel(View view);
}
