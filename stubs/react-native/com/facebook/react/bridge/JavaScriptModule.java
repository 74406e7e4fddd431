// Stand-in for React Native (com.facebook.react.bridge.JavaScriptModule): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

/** Marker of interfaces whose calls go to JavaScript. */
public interface JavaScriptModule {
}
