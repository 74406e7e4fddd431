/*
 * Another Gson TypeToken for Map<String, String>; its only state is the owning HostNetworkImpl.
 */
package com.bytedance.flutter.vessel.impl.net;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class HostNetworkImpl$2 extends TypeToken<Map<String, String>> {
    final HostNetworkImpl host;

    HostNetworkImpl$2(HostNetworkImpl host) {
        this.host = host;
    }
}
