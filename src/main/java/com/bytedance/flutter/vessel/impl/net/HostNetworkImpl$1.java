/*
 * Gson TypeToken capturing Map<String, String> for deserialization; it only stores its owning
 * HostNetworkImpl.
 */
package com.bytedance.flutter.vessel.impl.net;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class HostNetworkImpl$1 extends TypeToken<Map<String, String>> {
    final HostNetworkImpl host;

    HostNetworkImpl$1(HostNetworkImpl host) {
        this.host = host;
    }
}
