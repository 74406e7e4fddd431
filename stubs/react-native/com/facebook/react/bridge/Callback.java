// Stand-in for React Native (com.facebook.react.bridge.Callback): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
