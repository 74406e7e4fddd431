/*
 * Ignores each NetResponse it receives; one shared instance serves subscriptions that need a
 * success consumer but no handling.
 */
package app.editor.document;

import com.evtedor.app.facade.net.NetResponse;

import io.reactivex.functions.Consumer;

public final class NoOpNetResponseConsumer implements Consumer<NetResponse> {

    public static final NoOpNetResponseConsumer INSTANCE = new NoOpNetResponseConsumer();

    private NoOpNetResponseConsumer() {}

    @Override
    public void accept(final NetResponse netResponse) {
        // no operation
    }
}
