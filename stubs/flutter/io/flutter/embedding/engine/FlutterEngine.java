// Stand-in for the Flutter embedding (io.flutter.embedding.engine.FlutterEngine): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** A Flutter engine; none can run here, so it only holds its renderer. */
public class FlutterEngine {

    private final FlutterRenderer renderer = new FlutterRenderer();

    /**
     * Starts nothing, unlike Flutter's.
     */
    public FlutterEngine(Context context) {
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }
}
