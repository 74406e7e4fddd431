// Stand-in for React Native (com.facebook.react.ReactApplication): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
