// Stand-in for the Flutter embedding (io.flutter.embedding.engine.renderer.FlutterRenderer): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;

/** Draws an engine's frames; no engine runs, so there is no frame to give. */
public class FlutterRenderer {
    /**
     * Always null, unlike Flutter's.
     */
    public Bitmap getBitmap() {
        return null;
    }
}
