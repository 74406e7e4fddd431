// Stand-in for the Flutter embedding (io.flutter.view.FlutterView): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

/** A view that would show a Flutter app; with no engine it stays empty. */
public class FlutterView extends SurfaceView implements BinaryMessenger {

    private FlutterNativeView nativeView;

    public FlutterView(Context context) {
        super(context);
        nativeView = new FlutterNativeView(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        // Accepts a non-Activity context; Flutter's throws IllegalArgumentException.
        if (context instanceof Activity) {
            nativeView.getPluginRegistry().attach((Activity) context);
        }
    }

    public FlutterNativeView getFlutterNativeView() {
        return nativeView;
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return nativeView == null ? null : nativeView.getPluginRegistry();
    }

    public void runFromBundle(FlutterRunArguments args) {
        nativeView.runFromBundle(args);
    }

    /** Called once the first frame is drawn; there is no renderer here to draw one. */
    public void onFirstFrame() {
    }

    public void detachActivity() {
        if (nativeView != null) {
            nativeView.detachFromFlutterView();
        }
    }

    public void destroy() {
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        }
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        if (nativeView != null) {
            nativeView.send(channel, message);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (nativeView != null) {
            nativeView.send(channel, message, callback);
        }
    }

    /**
     * Drops the handler, which Flutter's hands to the native view.
     */
    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    }
}
