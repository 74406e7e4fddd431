// Stand-in for React Native (com.facebook.react.bridge.ReadableMapKeySetIterator): a plain stand-in without the JS runtime, not the real library.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
