/*
 * Stateless shared consumer that casts each success value to Boolean, so a non-Boolean throws
 * ClassCastException, and takes no further action.
 */
package com.evtedor.app.editor.pluginhost;

public final class BooleanFlagConsumer implements io.reactivex.functions.Consumer {
    public static final BooleanFlagConsumer INSTANCE = new BooleanFlagConsumer();
    private BooleanFlagConsumer() {}
    @Override
    public final void accept(Object success) {
        Boolean v = (Boolean) success;
        boolean b = NewEditorDocumentHostActivity.sIsForeground;
    }
}
