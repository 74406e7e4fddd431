package com.evtedor.android.debug;

import app.auth.TokenInvalidHandler;
import com.evtedor.app.contract.bean.ResponseBaseData;

import io.reactivex.functions.Action;

/**
 * Runs when the logout after an invalid token is done: goes on to the login page.
 */
public final class DebugActionRunnable implements Action {

    /**
     * Kept until the logout completes, which is when run is called.
     */
    private final ResponseBaseData.ErrorInfo errorInfo;

    public DebugActionRunnable(ResponseBaseData.ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        TokenInvalidHandler.handleTokenInvalid(errorInfo);
    }
}
