/*
 * React Native package that registers the community NetInfoModule for the given context and
 * contributes no view managers.
 */
package app.rn.netinfo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.netinfo.NetInfoModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NetInfoReactPackage implements ReactPackage {
    public NetInfoReactPackage() {
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so adding or removing modules throws
        // UnsupportedOperationException.
        return Arrays.asList(new NativeModule[]{new NetInfoModule(reactContext)});
    }
}
