/*
 * Stateless singleton that logs each Throwable it receives at error level, with an empty tag and
 * the message "BridgeWebView".
 */
package web;

import android.util.Log;

import functional.Consumer2;

public final class ErrorLogConsumer implements Consumer2<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("", "BridgeWebView", throwable);
    }
}
