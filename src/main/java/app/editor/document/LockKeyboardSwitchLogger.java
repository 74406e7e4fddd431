/*
 * Logs at info level the Boolean result of setDocumentLockKeyboardSwitch together with the
 * requested switch value. The switch value is captured at construction because the stream emits
 * only the result.
 */
package app.editor.document;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class LockKeyboardSwitchLogger implements Consumer<Boolean> {

    public final boolean lockKeyboardSwitch;

    public LockKeyboardSwitchLogger(final boolean lockKeyboardSwitch) {
        this.lockKeyboardSwitch = lockKeyboardSwitch;
    }

    @Override
    public void accept(final Boolean result) {
        Log.i("editor->EditDocumentPresenter", "setDocumentLockKeyboardSwitch()... result: " + result
                + ", lockKeyboardSwitch = " + lockKeyboardSwitch);
    }
}
