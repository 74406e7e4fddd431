/*
 * Stateless shared consumer that logs each stream error at error level with the text
 * editor->EditorDocumentActivity and the throwable; it does not retry, rethrow or notify the user.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

public final class UnlabeledErrorConsumer implements io.reactivex.functions.Consumer {
    public static final UnlabeledErrorConsumer INSTANCE = new UnlabeledErrorConsumer();
    @Override
    public final void accept(final Object error) {
        final Throwable throwable = (Throwable) error;
        final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
        int logLevel = LogUtil.logLevel;
        Log.e("", "editor->EditorDocumentActivity", throwable);
    }

    private UnlabeledErrorConsumer() {
    }
}
