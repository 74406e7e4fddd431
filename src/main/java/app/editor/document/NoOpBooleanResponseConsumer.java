package app.editor.document;

import com.evtedor.app.facade.net.NetBooleanResponse;

import functional.Consumer2;

/**
 * Discards a boolean response when only the request's side effect matters.
 */
public final class NoOpBooleanResponseConsumer implements Consumer2<NetBooleanResponse> {

    public static final NoOpBooleanResponseConsumer INSTANCE = new NoOpBooleanResponseConsumer();

    private NoOpBooleanResponseConsumer() {}

    @Override
    public void accept(final NetBooleanResponse netBooleanResponse) {
        // no operation
    }
}
