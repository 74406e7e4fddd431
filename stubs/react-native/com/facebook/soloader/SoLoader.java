// Stand-in for React Native (com.facebook.soloader.SoLoader): a plain stand-in without the JS runtime, not the real library.
package com.facebook.soloader;

import android.content.Context;

/** Native libraries can't load here; init only notes that it was called. */
public class SoLoader {

    private static volatile boolean initialized;

    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }

    public static void init(Context context, int flags) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
