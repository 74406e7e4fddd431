/*
 * Logs at error level a failure reported for setDocumentLockKeyboardSwitch, attaching the
 * throwable for its stack trace.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class LockKeyboardSwitchErrorLogger implements Consumer<Throwable> {

    public static final LockKeyboardSwitchErrorLogger INSTANCE = new LockKeyboardSwitchErrorLogger();

    @Override
    public void accept(final Throwable error) {
        Log.e("editor->EditDocumentPresenter", "setDocumentLockKeyboardSwitch()... error", error);
    }

    private LockKeyboardSwitchErrorLogger() {}
}
