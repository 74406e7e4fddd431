/*
 * Registers this project's native modules with React Native and contributes no custom views. The
 * one dependence object given to the constructor is shared by the two host-info modules; the other
 * modules need only the React context.
 */
package com.evtedor.rn.common_business.plugins;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import privolix.PrivoLixSource;

public class HostReactPackage implements ReactPackage {

    private PrivoLixSource dependence;

    public HostReactPackage(PrivoLixSource dependence) {
        this.dependence = dependence;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A fresh list and fresh module instances are created each time React Native asks, so
        // nothing is shared between React contexts except the dependence object.
        List<NativeModule> modules = new ArrayList<>();
        // app info
        modules.add(new HostAppInfoModule(reactContext, dependence));
        modules.add(new HostSettingInfoModule(reactContext, dependence));
        // key-value store
        modules.add(new RnKVStorageModule(reactContext));
        // console log/debug/error/warning
        modules.add(new RnConsoleLogModule(reactContext));
        modules.add(new StatusBarModule(reactContext));
        return modules;
    }
}
