package com.evtedor.android.debug;

import io.reactivex.functions.Consumer;

/**
 * A consumer that ignores what it is given.
 */
public final class NoOpConsumer implements Consumer<Object> {

    public static final NoOpConsumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public void accept(Object o) {
    }
}
