package com.evtedor.android.debug;

import io.reactivex.functions.Consumer;

/**
 * Takes a value and does nothing with it.
 */
public final class NoOpConsumer implements Consumer<Object> {

    /**
     * It holds no state, so one shared instance serves every subscriber, and the private
     * constructor allows no other.
     */
    public static final NoOpConsumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
