// Stand-in for React Native (com.facebook.react.ReactInstanceManager): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the React context from the packages' native modules. No JavaScript bundle is loaded: the
 * context is ready as soon as its modules are made, and listeners hear of it on the main thread.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final String jsMainModuleName;
    private final String jsBundleFile;
    private final String bundleAssetName;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private volatile ReactContext currentReactContext;
    private boolean hasStartedCreatingInitialContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonImpl;

    /**
     * The three bundle names are only stored in this stub, and no JavaScript is ever read from
     * them, unlike React Native, which loads the bundle they name.
     */
    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages, String jsMainModuleName,
                         String jsBundleFile, String bundleAssetName) {
        this.applicationContext = applicationContext;
        this.packages = packages;
        this.jsMainModuleName = jsMainModuleName;
        this.jsBundleFile = jsBundleFile;
        this.bundleAssetName = bundleAssetName;
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called when creating the react "
                    + "application for the first time.");
        }
        hasStartedCreatingInitialContext = true;
        // In this stub, modules are made and initialized on the calling thread before this call
        // returns. React Native builds the context on a background thread and loads the JavaScript
        // bundle as part of it.
        ReactApplicationContext reactContext = new ReactApplicationContext(applicationContext);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                nativeModules.add(module);
                module.initialize();
            }
        }
        if (currentActivity != null) {
            reactContext.onHostResume(currentActivity);
        }
        currentReactContext = reactContext;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ReactInstanceEventListener listener : new ArrayList<>(listeners)) {
                listener.onReactContextInitialized(reactContext);
            }
        });
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostPause() {
        defaultBackButtonImpl = null;
        if (currentReactContext != null) {
            currentReactContext.onHostPause();
        }
    }

    public void onHostPause(Activity activity) {
        // In this stub, a pause from an activity other than the current one is silently ignored.
        // React Native asserts that the paused activity is the current one.
        if (activity == currentActivity) {
            onHostPause();
        }
    }

    public void onHostDestroy() {
        currentActivity = null;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            onHostDestroy();
        }
    }

    /** Without JavaScript nothing handles the back press, so the default one runs. */
    public void onBackPressed() {
        if (defaultBackButtonImpl != null) {
            defaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /**
     * This body is empty in this stub, so the intent reaches no module. React Native passes it on
     * to the current context and its listeners.
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * This body is empty in this stub, so no module hears the result. React Native forwards it to
     * the current context's activity event listeners.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Developer menu of the JS runtime; there is none here. */
    public void showDevOptionsDialog() {
    }

    public void destroy() {
        hasStartedCreatingInitialContext = false;
        for (NativeModule module : nativeModules) {
            module.onCatalystInstanceDestroy();
        }
        nativeModules.clear();
        if (currentReactContext != null) {
            currentReactContext.destroy();
            currentReactContext = null;
        }
        currentActivity = null;
    }
}
