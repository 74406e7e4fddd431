/*
 * Single stateless consumer for syncUserInfo failures: it casts the error to Throwable and logs it
 * at error level under the editor tag, without retrying or telling the user.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

/**
 * Error consumer for syncUserInfo().
 */
public final class SyncUserInfoErrorConsumer implements io.reactivex.functions.Consumer {
    public static final SyncUserInfoErrorConsumer INSTANCE = new SyncUserInfoErrorConsumer();
    private SyncUserInfoErrorConsumer() {}
    @Override
    public final void accept(Object error) {
        Throwable t = (Throwable) error;
        boolean b = NewEditorDocumentHostActivity.sIsForeground;
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "syncUserInfo error", t);
    }
}
