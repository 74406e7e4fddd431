// Stand-in for React Native (com.facebook.react.modules.fresco.FrescoModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.fresco;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** A core module under its JavaScript name; without JavaScript nothing calls it. */
public class FrescoModule extends ReactContextBaseJavaModule {

    public FrescoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /** The image pipeline configuration is kept as given; there is no pipeline here. */
    public FrescoModule(ReactApplicationContext reactContext, boolean clearOnDestroy, Object config) {
        // Ignores clearOnDestroy and config, which React Native keeps for its image pipeline.
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FrescoModule";
    }
}
