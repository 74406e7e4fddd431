/*
 * Lazily supplies the React Native bridge with a single RouteModule, giving it the listener passed
 * to the constructor. The package holds no module instance itself; it only describes how to build
 * one on demand.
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

public class RoutePackage extends LazyReactPackage{

    /**
     * Held from construction and handed to every RouteModule the provider builds, so it must be
     * set before the bridge asks for the module.
     */
    private RouteModule.RouteListener mJsToNativeRouteListener;

    public RoutePackage(RouteModule.RouteListener jsToNativeRouteListener) {
        mJsToNativeRouteListener = jsToNativeRouteListener;
    }

    @Override
    protected List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(RouteModule.class, new Provider<NativeModule>() {
                    @Override
                    public NativeModule get() {
                        // Runs only when the bridge calls the provider, building the module with
                        // the context passed to getNativeModules and the stored listener.
                        return new RouteModule(reactContext, mJsToNativeRouteListener);
                    }
                })
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata is looked up by reflection on this package.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
