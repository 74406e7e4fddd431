/*
 * Exposes the version as a map holding major 0, minor 61, patch 5 and a null prerelease.
 */
package version;

import java.util.Map;

import util.ServiceLocator;

/**
 * Version information.
 */
public class VersionInfo {
    public static final Map<String, Object> VERSION = ServiceLocator.mapOf(
            "major", 0,
            "minor", 61,
            "patch", 5,
            "prerelease", null
    );
}
