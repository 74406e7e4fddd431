/*
 * Ignores each NetBooleanResponse it receives, for subscriptions where the request must run but
 * its result is not used.
 */
package app.editor.document;

import com.evtedor.app.facade.net.NetBooleanResponse;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanResponseConsumer implements Consumer<NetBooleanResponse> {

    public static final NoOpBooleanResponseConsumer INSTANCE = new NoOpBooleanResponseConsumer();

    private NoOpBooleanResponseConsumer() {}

    @Override
    public void accept(final NetBooleanResponse netBooleanResponse) {
        // no operation
    }
}
