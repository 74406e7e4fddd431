// Stand-in for the Flutter embedding (io.flutter.view.FlutterNativeView): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.view;

import android.content.Context;

import io.flutter.app.FlutterPluginRegistry;

import java.nio.ByteBuffer;

/** The engine side of a FlutterView; no engine runs, so messages to Dart are dropped. */
public class FlutterNativeView implements io.flutter.plugin.common.BinaryMessenger {

    private final FlutterPluginRegistry pluginRegistry;
    private boolean applicationIsRunning;
    private boolean attached = true;

    public FlutterNativeView(Context context) {
        this.pluginRegistry = new FlutterPluginRegistry(context, this, null);
    }

    public FlutterPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    public void runFromBundle(FlutterRunArguments args) {
        // Skips Flutter's entrypoint and attached checks.
        if (applicationIsRunning) {
            throw new AssertionError("This Flutter engine instance is already running an application");
        }
        applicationIsRunning = true;
    }

    public boolean isApplicationRunning() {
        return applicationIsRunning;
    }

    public boolean isAttached() {
        return attached;
    }

    public void detachFromFlutterView() {
        pluginRegistry.detach();
    }

    public void destroy() {
        pluginRegistry.destroy();
        attached = false;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Replies null at once, where Flutter's replies later.
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    }
}
