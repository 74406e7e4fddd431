/*
 * JavaScript module interface that native code calls to push string messages into JS.
 */
package com.evtedor.rn.runtime.rnmodule.message;

import com.facebook.react.bridge.JavaScriptModule;

public interface NativeToJsBridge extends JavaScriptModule {
    void messageFromNative(String response);
}
