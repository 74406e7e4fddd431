/*
 * Shared error consumer with no state: each throwable is logged at error level with the fixed text
 * editor->EditorDocumentActivity and is neither rethrown nor shown to the user.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

public final class UnlabeledErrorLogger implements io.reactivex.functions.Consumer {
    public static final UnlabeledErrorLogger INSTANCE = new UnlabeledErrorLogger();
    @Override
    public final void accept(final Object error) {
        final Throwable throwable = (Throwable) error;
        final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
        int logLevel = LogUtil.logLevel;
        Log.e("", "editor->EditorDocumentActivity", throwable);
    }

    private UnlabeledErrorLogger() {
    }
}
