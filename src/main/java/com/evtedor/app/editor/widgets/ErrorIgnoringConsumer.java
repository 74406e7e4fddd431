/*
 * Stateless singleton Consumer2 of Throwable that discards every error given to it, for places
 * needing a do-nothing error callback.
 */
package com.evtedor.app.editor.widgets;

import functional.Consumer2;

public final class ErrorIgnoringConsumer implements Consumer2<Throwable> {

    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    private ErrorIgnoringConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        // The error is ignored.
    }
}
