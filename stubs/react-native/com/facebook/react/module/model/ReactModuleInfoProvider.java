// Stand-in for React Native (com.facebook.react.module.model.ReactModuleInfoProvider): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
