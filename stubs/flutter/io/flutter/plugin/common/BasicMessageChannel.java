// Stand-in for the Flutter embedding (io.flutter.plugin.common.BasicMessageChannel): a plain stand-in without a Flutter engine, not the real library.
package io.flutter.plugin.common;

/** A named channel of plain messages to Dart; with no Dart side, sent messages get no reply. */
public final class BasicMessageChannel<T> {

    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        messenger.send(name, codec.encodeMessage(message));
    }
}
