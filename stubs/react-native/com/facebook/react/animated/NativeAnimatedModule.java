// Stand-in for React Native (com.facebook.react.animated.NativeAnimatedModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** A core module under its JavaScript name; without JavaScript nothing calls it. */
public class NativeAnimatedModule extends ReactContextBaseJavaModule {

    public NativeAnimatedModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAnimatedModule";
    }
}
