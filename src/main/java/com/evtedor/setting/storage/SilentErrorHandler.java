/*
 * A network error consumer whose acceptError discards every error, null included.
 */
package com.evtedor.setting.storage;

import com.evtedor.app.facade.net.consumer.NetErrorConsumer;

import org.jetbrains.annotations.Nullable;

public final class SilentErrorHandler extends NetErrorConsumer {

    /**
     * Package-private, so only classes in this package can create it.
     */
    SilentErrorHandler() {
    }

    @Override
    public void acceptError(@Nullable Throwable error) {
        // ignore
    }
}
