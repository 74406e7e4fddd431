// Stand-in for React Native (com.facebook.react.shell.MainReactPackage): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** React Native's core modules, each made by getModule from its name. */
public class MainReactPackage implements ReactPackage {

    private static final String[] MODULE_NAMES = {
            "AccessibilityInfo",
            "AppState",
            "BlobModule",
            "FileReaderModule",
            "CameraRollManager",
            "Clipboard",
            "DatePickerAndroid",
            "DialogManagerAndroid",
            "FrescoModule",
            "I18nManager",
            "ImageLoader",
            "ImageStoreManager",
            "IntentAndroid",
            "NativeAnimatedModule",
            "Networking",
            "PermissionsAndroid",
            "ShareModule",
            "StatusBarManager",
            "SoundManager",
            "AsyncSQLiteDBStorage",
            "TimePickerAndroid",
            "ToastAndroid",
            "Vibration",
            "WebSocketModule"
    };

    public MainReactPackage() {
    }

    /**
     * Unlike React Native, which keeps the config for its Fresco module, this stub drops it.
     */
    public MainReactPackage(MainPackageConfig config) {
    }

    /** The module of this name; the stand-in's core modules do nothing, so it makes none itself. */
    public NativeModule getModule(String name, ReactApplicationContext context) {
        return null;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (String name : MODULE_NAMES) {
            NativeModule module = getModule(name, reactContext);
            if (module != null) {
                modules.add(module);
            }
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // React Native returns its core view managers here; this stub returns none.
        return Collections.emptyList();
    }
}
