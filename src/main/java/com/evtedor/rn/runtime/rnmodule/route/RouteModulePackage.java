/*
 * Registers RouteModule lazily, creating it with the RouteListener passed to this package.
 */
package com.evtedor.rn.runtime.rnmodule.route;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class RouteModulePackage extends LazyReactPackage {

    private RouteModule.RouteListener listener;

    public RouteModulePackage(RouteModule.RouteListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<ModuleSpec>asList(
                ModuleSpec.nativeModuleSpec(RouteModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        return new RouteModule(reactContext, listener);
                    }
                })
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata is looked up by reflection from this package's class rather than
        // declared here.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
