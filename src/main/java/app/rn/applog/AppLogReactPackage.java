/*
 * React Native package that exposes a single native module, AppLogModule built with the given
 * context, and no custom view managers.
 */
package app.rn.applog;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.evtedor.rn.business.plugins.AppLogModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class AppLogReactPackage implements ReactPackage {
    public AppLogReactPackage() {
    }

    @Override
    @Nonnull
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // Builds a fresh mutable list on each call, so each React context gets its own module
        // instance.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppLogModule(reactContext));
        return modules;
    }
}
