// Stand-in for React Native (com.facebook.react.bridge.NativeModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
