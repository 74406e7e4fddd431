/*
 * Registers JsToNativeBridge as the only native module of this lazy package, handing it the two
 * message channels given at construction. A Provider creates the module only when the React
 * runtime asks for it, and each get call builds a new bridge sharing the same two channel objects.
 */
package com.evtedor.rn.runtime.rnmodule.message;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.evtedor.rn.runtime.channel.JSToNativeMessageChannel;
import com.evtedor.rn.runtime.channel.NativeToJSMessageChannel;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class BridgeReactPackage extends LazyReactPackage {

    private JSToNativeMessageChannel mJSToNativeMessageChannel;
    private NativeToJSMessageChannel mNativeToJSMessageChannel;

    public BridgeReactPackage(JSToNativeMessageChannel jsToNativeMessageChannel,
            NativeToJSMessageChannel nativeToJSMessageChannel) {
        super();
        mJSToNativeMessageChannel = jsToNativeMessageChannel;
        mNativeToJSMessageChannel = nativeToJSMessageChannel;
    }

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list holding this single spec.
        return Arrays.asList(
                ModuleSpec.nativeModuleSpec(
                        JsToNativeBridge.class,
                        new Provider<NativeModule>() {
                            @Override
                            public NativeModule get() {
                                // The anonymous Provider captures reactContext, which is why the
                                // parameter is final, and reads the channel fields when get runs
                                // rather than when the spec is built.
                                return  new JsToNativeBridge(reactContext, mJSToNativeMessageChannel,
                                        mNativeToJSMessageChannel);
                            }
                        })
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Module metadata comes from the framework's reflection-based lookup for this package
        // instead of a hand-written provider.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}
