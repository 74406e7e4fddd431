package com.evtedor.flutter.vessel;

/**
 * The host services that the Flutter container is given through FlutterNativeDependence.
 */
public interface VesselDependence {
}
