/*
 * Shared success consumer that casts each value to Boolean and does nothing else with it.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class NoOpBooleanConsumer implements Consumer {
    public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

    private NoOpBooleanConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
    }
}
