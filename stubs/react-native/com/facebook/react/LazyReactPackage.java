// Stand-in for React Native (com.facebook.react.LazyReactPackage): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A package that names its modules as ModuleSpecs and makes them when asked. */
public abstract class LazyReactPackage implements ReactPackage {

    /** Module infos read from each spec's @ReactModule annotation. */
    public static ReactModuleInfoProvider getReactModuleInfoProviderViaReflection(LazyReactPackage lazyReactPackage) {
        // This stub builds each module info from the @ReactModule annotation on each spec's type
        // and calls getNativeModules with a null context. React Native instead loads, by
        // reflection, the provider class that its annotation processor generates for the package.
        return () -> {
            Map<String, ReactModuleInfo> infos = new HashMap<>();
            for (ModuleSpec spec : lazyReactPackage.getNativeModules(null)) {
                ReactModule annotation = spec.getType().getAnnotation(ReactModule.class);
                if (annotation != null) {
                    infos.put(annotation.name(), new ReactModuleInfo(annotation.name(), spec.getType().getName(),
                            annotation.canOverrideExistingModule(), annotation.needsEagerInit(),
                            annotation.hasConstants(), annotation.isCxxModule(), false));
                }
            }
            return infos;
        };
    }

    protected abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ModuleSpec spec : getNativeModules(reactContext)) {
            modules.add(spec.getProvider().get());
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
