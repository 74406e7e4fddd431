package com.evtedor.app.editor.pluginhost;

import io.reactivex.functions.Consumer;

/**
 * Singleton that swallows errors. A non-Throwable argument still throws at the cast.
 */
public final class ErrorIgnoreConsumer implements Consumer {

    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object result) {
        Throwable throwable = (Throwable) result;
        int zero = EditorDocumentHostActivity.ZERO;
    }

    private ErrorIgnoreConsumer() {
    }
}
