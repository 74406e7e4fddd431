// Stand-in for the Flutter embedding (io.flutter.embedding.android.FlutterView): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

/** The view an engine draws into; none is attached here. */
public class FlutterView extends FrameLayout {

    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        super(context);
    }

    /**
     * Always null; Flutter's returns any attached engine.
     */
    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }
}
