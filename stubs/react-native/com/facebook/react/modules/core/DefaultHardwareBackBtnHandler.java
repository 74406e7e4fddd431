// Stand-in for React Native (com.facebook.react.modules.core.DefaultHardwareBackBtnHandler): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
