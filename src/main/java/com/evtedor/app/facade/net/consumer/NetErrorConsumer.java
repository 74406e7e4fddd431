package com.evtedor.app.facade.net.consumer;

import com.evtedor.app.facade.net.ServerErrorCodeKt;
import com.evtedor.app.facade.net.exception.NetServerException;

import io.reactivex.functions.Consumer;

/**
 * 网络请求的错误回调：先 showError，再交给子类的 acceptError
 */
public abstract class NetErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        // A server error carries its own code; any other failure counts as a failed request.
        if (throwable instanceof NetServerException) {
            NetServerException exception = (NetServerException) throwable;
            showError(exception.errorCode, throwable, exception.errorMessage);
        } else {
            // FAILED, with no message, for anything not from the server.
            showError(ServerErrorCodeKt.FAILED, throwable, null);
        }
        // Runs after showError for every throwable, whatever its type.
        acceptError(throwable);
    }

    public abstract void acceptError(Throwable throwable);

    /**
     * Shows nothing by default; subclasses decide how to show the error.
     */
    protected void showError(int errorCode, Throwable throwable, String message) {
    }
}
