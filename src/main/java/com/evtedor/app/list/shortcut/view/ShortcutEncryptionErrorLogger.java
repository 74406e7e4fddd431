/*
 * Stateless singleton consumer for an RxJava error path. It logs the received Throwable with an
 * encryptedCheck message under the ShortcutFragment tag.
 */
package com.evtedor.app.list.shortcut.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ShortcutEncryptionErrorLogger implements Consumer<Object> {

    public static final ShortcutEncryptionErrorLogger INSTANCE = new ShortcutEncryptionErrorLogger();

    private ShortcutEncryptionErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("ShortcutFragment", "encryptedCheck error: ", (Throwable) obj);
    }
}
