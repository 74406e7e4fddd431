// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.transbridge.integrete;

import android.view.View;

import com.bytedance.flutter.FlutterRegistrar;
import com.bytedance.flutter.SubscribeRequest;

import io.flutter.plugin.common.MethodChannel;

/** Gives the bridge the vessel's one method channel. */
public class VesselFlutterAdapter implements FlutterRegistrar {
    private final MethodChannel mChannel;
    private final VesselMethodCallHandler mHandler;

    public VesselFlutterAdapter(MethodChannel channel, VesselMethodCallHandler handler) {
        mChannel = channel;
        mHandler = handler;
        mChannel.setMethodCallHandler(handler);
    }

    @Override
    public SubscribeRequest createMethodChannel(View view) {
        return new SubscribeRequest() {
            @Override
            public void setMethodCallHandler(MethodCallHandler handler) {
                mHandler.setHandler(handler);
            }

            @Override
            public void invokeMethod(String method, Object arguments) {
                mChannel.invokeMethod(method, arguments);
            }
        };
    }
}
