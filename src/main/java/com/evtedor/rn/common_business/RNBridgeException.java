package com.evtedor.rn.common_business;

/**
 * A failure of the bridge to RN itself (not an error that the RN side answered with).
 */
public class RNBridgeException extends RuntimeException {

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public RNBridgeException(String message) {
        super(message);
    }
}
