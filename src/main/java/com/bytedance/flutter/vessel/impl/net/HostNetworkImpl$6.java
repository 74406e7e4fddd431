/*
 * Subclass of e.a_2 that overrides nothing and only keeps a reference to its HostNetworkImpl.
 */
package com.bytedance.flutter.vessel.impl.net;

import com.bytedance.retrofit2.e;

public class HostNetworkImpl$6 extends e.a_2 {
    final HostNetworkImpl host;

    HostNetworkImpl$6(HostNetworkImpl host) {
        this.host = host;
    }
}
