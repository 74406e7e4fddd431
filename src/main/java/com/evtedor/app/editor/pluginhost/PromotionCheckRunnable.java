/*
 * Shared stateless action whose only effect is an info log line saying the app promotion check
 * completed. It holds no state, so a single INSTANCE serves every caller.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Action;

public final class PromotionCheckRunnable implements Action {

    public static final PromotionCheckRunnable INSTANCE = new PromotionCheckRunnable();

    @Override
    public final void run() {
        boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
        int errorCode = LogUtil.noErrorCode;
        Log.i("editor->EditorDocumentActivity", "checkAppPromotion complete()...");
    }

    private PromotionCheckRunnable() {
    }
}
