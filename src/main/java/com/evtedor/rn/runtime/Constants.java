/*
 * Shared string constants for the bridge: a log tag prefix and the name of a route action.
 */
package com.evtedor.rn.runtime;

public interface Constants {

    /**
     * 打日志使用的前缀 tag RNBridge
     */
    String PREFIX_TAG = "RNBridge_";

    /**
     * 接受到路由action
     */
    String RNBRIDGE_TO_NATIVE_ROUTE_ACTION = "rnbridge.to.native.route.action";
}
