// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.common;

public class VesselRuntimeException extends RuntimeException {

    public VesselRuntimeException(String message) {
        super(message);
    }
}
