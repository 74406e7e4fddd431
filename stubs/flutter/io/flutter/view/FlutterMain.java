// Stand-in for the Flutter embedding (io.flutter.view.FlutterMain): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

import android.content.Context;

import java.io.File;

public class FlutterMain {

    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    /** Where the Dart bundle would be unpacked; there is no engine here to load it. */
    public static String findAppBundlePath(Context applicationContext) {
        return new File(applicationContext.getDir("flutter", Context.MODE_PRIVATE), DEFAULT_FLUTTER_ASSETS_DIR).getPath();
    }
}
