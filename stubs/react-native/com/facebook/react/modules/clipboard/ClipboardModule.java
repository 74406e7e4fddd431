// Stand-in for React Native (com.facebook.react.modules.clipboard.ClipboardModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.clipboard;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** A core module under its JavaScript name; without JavaScript nothing calls it. */
public class ClipboardModule extends ReactContextBaseJavaModule {

    public ClipboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Clipboard";
    }
}
