/*
 * Registers five native modules with a React Native instance and no view managers. The two host
 * modules receive the injected dependency, and the other three receive only the context.
 */
package com.evtedor.rn.common_business.plugins;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.evtedor.rn.common_business.IDependence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * desc   : RN 逻辑，各模块统一注册，rn 的插件放在这里
 */

public class RNPluginPackage implements ReactPackage {
    /**
     * Set once at construction and handed to both host modules on every createNativeModules call.
     */
    private IDependence mIDependence;

    public RNPluginPackage(IDependence dependence) {
        mIDependence = dependence;
    }

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A new list and new module instances are built on each call, so no module object is
        // reused between calls.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new HostAppInfoModule(reactContext, mIDependence));
        modules.add(new HostSettingInfoModule(reactContext, mIDependence));
        modules.add(new RnKVStorageModule(reactContext));
        modules.add(new RnConsoleLogModule(reactContext));
        modules.add(new StatusBarModule(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // Returns an immutable empty list because this package adds no custom views.
        return Collections.emptyList();
    }
}
