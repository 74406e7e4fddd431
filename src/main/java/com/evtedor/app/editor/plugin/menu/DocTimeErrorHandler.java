/*
 * Shared, stateless error consumer that logs a failed document-time fetch as a warning instead of
 * passing it on.
 */
package com.evtedor.app.editor.plugin.menu;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class DocTimeErrorHandler implements Consumer<Object> {
    public static final DocTimeErrorHandler INSTANCE = new DocTimeErrorHandler();

    private DocTimeErrorHandler() {
    }

    @Override
    public final void accept(Object throwable) {
        // The consumer is untyped, so the value is cast; a non-Throwable value would throw
        // ClassCastException.
        final Throwable el = (Throwable) throwable;
        Log.w("editor->PopupMenuManager", "fetchDocTime", el);
    }
}
