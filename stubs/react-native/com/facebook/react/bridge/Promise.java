// Stand-in for React Native (com.facebook.react.bridge.Promise): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

/** Result of a call from JavaScript: resolve with a value or reject with an error. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);
}
