/*
 * Supplies a list of React Native packages for registration.
 */
package com.evtedor.rn.common_business.plugins;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface PluginProvider {
    List<ReactPackage> get();
}
