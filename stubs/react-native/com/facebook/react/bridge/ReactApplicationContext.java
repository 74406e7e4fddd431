// Stand-in for React Native (com.facebook.react.bridge.ReactApplicationContext): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        // Unlike React Native, this falls back to the given context when its application context
        // is null.
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
