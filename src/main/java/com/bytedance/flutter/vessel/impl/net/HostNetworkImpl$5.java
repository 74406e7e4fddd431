/*
 * A third TypeToken for List<Map<String, String>>, shaped like the previous two; it only records
 * its HostNetworkImpl.
 */
package com.bytedance.flutter.vessel.impl.net;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class HostNetworkImpl$5 extends TypeToken<List<Map<String, String>>> {
    final HostNetworkImpl host;

    HostNetworkImpl$5(HostNetworkImpl host) {
        this.host = host;
    }
}
