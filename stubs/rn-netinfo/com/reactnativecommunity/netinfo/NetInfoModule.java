// Stand-in for @react-native-community/netinfo (com.reactnativecommunity.netinfo.NetInfoModule),
// not the real library: the module exists under its JavaScript name; without JavaScript nothing
// calls it.
package com.reactnativecommunity.netinfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NetInfoModule extends ReactContextBaseJavaModule {

    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCNetInfo";
    }
}
