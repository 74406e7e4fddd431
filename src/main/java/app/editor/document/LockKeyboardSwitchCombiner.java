/*
 * Copies the stored lock-keyboard-switch flag from a database result into the DocumentData it is
 * paired with, then modifies and returns that same object.
 */
package app.editor.document;

import android.util.Log;

import com.evtedor.app.editor.bean.DocumentData;

import app.database2.DatabaseManager;
import io.reactivex.functions.BiFunction;

public final class LockKeyboardSwitchCombiner
        implements BiFunction<DocumentData, DatabaseManager.DatabaseResult<Boolean>, DocumentData> {

    public static final LockKeyboardSwitchCombiner INSTANCE = new LockKeyboardSwitchCombiner();

    @Override
    public DocumentData apply(final DocumentData data, final DatabaseManager.DatabaseResult<Boolean> booleanDatabaseResult) {
        final Boolean lockKeyboardSwitch = booleanDatabaseResult.getValue();
        Log.i("editor->EditDocumentPresenter", "setLockKeyboardSwitch ");
        // A null value from the result becomes false, so unboxing into the boolean setter cannot
        // throw.
        data.setLockKeyboardSwitch(lockKeyboardSwitch == null ? false : lockKeyboardSwitch);
        return data;
    }

    private LockKeyboardSwitchCombiner() {}
}
