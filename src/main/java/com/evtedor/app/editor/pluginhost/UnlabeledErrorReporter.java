/*
 * One shared instance logs each stream error at error level, passing the fixed text
 * editor->EditorDocumentActivity with the throwable; nothing is rethrown, retried or shown on
 * screen.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

public final class UnlabeledErrorReporter implements io.reactivex.functions.Consumer {
    public static final UnlabeledErrorReporter INSTANCE = new UnlabeledErrorReporter();
    @Override
    public final void accept(final Object error) {
        final Throwable throwable = (Throwable) error;
        final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
        int logLevel = LogUtil.logLevel;
        Log.e("", "editor->EditorDocumentActivity", throwable);
    }

    private UnlabeledErrorReporter() {
    }
}
