// Stand-in for the Flutter embedding (io.flutter.plugin.common.MessageCodec): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
