package app.editor.document;

import com.evtedor.app.facade.net.NetResponse;

import functional.Consumer2;

/**
 * Discards a net response when nothing needs to be done with its content.
 */
public final class NoOpNetResponseConsumer implements Consumer2<NetResponse> {

    public static final NoOpNetResponseConsumer INSTANCE = new NoOpNetResponseConsumer();

    private NoOpNetResponseConsumer() {}

    @Override
    public void accept(final NetResponse netResponse) {
        // no operation
    }
}
