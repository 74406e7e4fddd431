package com.evtedor.setting.storage;

import errors.ErrorConsumer;

import org.jetbrains.annotations.Nullable;

public final class SilentErrorHandler extends ErrorConsumer {

    /**
     * Package-private, so only code in this package can create one.
     */
    SilentErrorHandler() {
    }

    /**
     * Every error is discarded, including null.
     */
    @Override
    public void onError(@Nullable Throwable error) {
        // ignore
    }
}
