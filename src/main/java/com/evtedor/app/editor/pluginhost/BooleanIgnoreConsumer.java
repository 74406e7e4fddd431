/*
 * Shared stateless Consumer that takes a Boolean result and does nothing with it; a value of any
 * other type makes the cast throw.
 */
package com.evtedor.app.editor.pluginhost;

import io.reactivex.functions.Consumer;

public final class BooleanIgnoreConsumer implements Consumer {

    public static final BooleanIgnoreConsumer INSTANCE = new BooleanIgnoreConsumer();

    @Override
    public final void accept(Object result) {
        Boolean serverResp = (Boolean) result;
        int zero = EditorDocumentHostActivity.ZERO;
    }

    private BooleanIgnoreConsumer() {
    }
}
