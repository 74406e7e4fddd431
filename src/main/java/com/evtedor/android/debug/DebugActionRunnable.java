package com.evtedor.android.debug;

import app.auth.TokenInvalidHandler;
import com.evtedor.app.contract.bean.ResponseBaseData;

import io.reactivex.functions.Action;

/**
 * Runs when the logout that a rejected token started has completed: sends the user to the login
 * screen with the server's error info.
 */
public final class DebugActionRunnable implements Action {

    private final ResponseBaseData.ErrorInfo errorInfo;

    public DebugActionRunnable(ResponseBaseData.ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        TokenInvalidHandler.handleTokenInvalid(errorInfo);
    }
}
