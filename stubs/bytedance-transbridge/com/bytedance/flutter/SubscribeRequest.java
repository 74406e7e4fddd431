// Stand-in for the maker's transbridge SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter;

/** A method channel as the bridge sees it: it receives calls and invokes methods on the other side. */
public abstract class SubscribeRequest {

    /** The reply to one incoming call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(String method, Object arguments, Result result);
    }

    public abstract void setMethodCallHandler(MethodCallHandler handler);

    public abstract void invokeMethod(String method, Object arguments);
}
