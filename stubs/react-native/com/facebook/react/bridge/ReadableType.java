// Stand-in for React Native (com.facebook.react.bridge.ReadableType): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
