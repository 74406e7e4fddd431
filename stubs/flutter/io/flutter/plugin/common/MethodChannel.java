// Stand-in for the Flutter embedding (io.flutter.plugin.common.MethodChannel): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.plugin.common;

/**
 * A named channel of method calls to and from Dart. No Dart code runs here: the handler is kept
 * but never called, and calls to Dart are answered with notImplemented, as when no Dart handler
 * is set.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        // Codec stays null; Flutter's defaults to StandardMethodCodec.
        this(messenger, name, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        // Sends nothing to the messenger, unlike Flutter's.
        if (callback != null) {
            callback.notImplemented();
        }
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
