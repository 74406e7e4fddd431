/*
 * Single shared consumer that logs errors from the delayed cover list preload at error level under
 * the editor tag; it keeps no state, so one INSTANCE serves every subscription.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

/**
 * Error consumer for preloadCoverListDataDelay().
 */
public final class CoverListErrorConsumer implements io.reactivex.functions.Consumer {
    public static final CoverListErrorConsumer INSTANCE = new CoverListErrorConsumer();
    private CoverListErrorConsumer() {}
    @Override
    public final void accept(Object error) {
        Throwable t = (Throwable) error;
        boolean b = NewEditorDocumentHostActivity.sIsForeground;
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "preloadCoverListDataDelay error ", t);
    }
}
