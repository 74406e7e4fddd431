// Stand-in for React Native (com.facebook.react.modules.image.ImageLoaderModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.image;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** A core module under its JavaScript name; without JavaScript nothing calls it. */
public class ImageLoaderModule extends ReactContextBaseJavaModule {

    public ImageLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageLoader";
    }
}
