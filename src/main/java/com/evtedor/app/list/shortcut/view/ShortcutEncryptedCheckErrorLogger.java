/*
 * Singleton RxJava consumer that logs a received Throwable as an encryptedCheck error under the
 * ShortcutFragment tag.
 */
package com.evtedor.app.list.shortcut.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ShortcutEncryptedCheckErrorLogger implements Consumer<Object> {

    public static final ShortcutEncryptedCheckErrorLogger INSTANCE = new ShortcutEncryptedCheckErrorLogger();

    private ShortcutEncryptedCheckErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // The cast requires the emitted object to be a Throwable.
        Log.e("ShortcutFragment", "encryptedCheck error: ", (Throwable) obj);
    }
}
