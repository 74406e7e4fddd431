// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.utils;

/** Version facts of the Flutter framework; there is none here, so all are empty. */
public class FlutterVersion {

    public static String getFlutterChannel() {
        return "";
    }

    public static String getDartSdkVersion() {
        return "";
    }

    public static String getFrameworkCommitDate() {
        return "";
    }

    public static String getFrameworkRevision() {
        return "";
    }

    public static String getFrameworkVersion() {
        return "";
    }
}
