// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

/** Facts about the Flutter engine; there is no engine here. */
public class FlutterHelper {

    public static String getEngineRevision() {
        return "";
    }

    public static boolean isDynamicEngine() {
        return false;
    }

    public static boolean isPrecompiledEngine() {
        return false;
    }

    public static boolean isFlutterDebugModeEnable() {
        return false;
    }
}
