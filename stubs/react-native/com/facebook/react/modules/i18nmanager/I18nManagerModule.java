// Stand-in for React Native (com.facebook.react.modules.i18nmanager.I18nManagerModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.i18nmanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** A core module under its JavaScript name; without JavaScript nothing calls it. */
public class I18nManagerModule extends ReactContextBaseJavaModule {

    public I18nManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "I18nManager";
    }
}
