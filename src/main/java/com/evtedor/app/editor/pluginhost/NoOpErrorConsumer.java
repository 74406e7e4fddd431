/*
 * Shared consumer that casts each error to Throwable and otherwise ignores it, so errors from its
 * streams are swallowed without logging.
 */
package com.evtedor.app.editor.pluginhost;

public final class NoOpErrorConsumer implements io.reactivex.functions.Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();
    private NoOpErrorConsumer() {}
    @Override
    public final void accept(Object error) {
        Throwable t = (Throwable) error;
        boolean b = NewEditorDocumentHostActivity.sIsForeground;
    }
}
