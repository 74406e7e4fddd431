package com.evtedor.rn.runtime.bridge;

/**
 * Token parameter of the JSBridgeClient constructor
 */
class ClientConstructorToken {
}
