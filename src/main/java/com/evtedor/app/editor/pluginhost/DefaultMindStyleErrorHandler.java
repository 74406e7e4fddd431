/*
 * Network error consumer for the default mind style check; it logs each throwable at error level
 * and does not keep the activity passed to its constructor.
 */
package com.evtedor.app.editor.pluginhost;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import com.evtedor.app.facade.net.consumer.NetErrorConsumer;

/**
 * Handles errors from checkDefaultMindStyle().
 */
class DefaultMindStyleErrorHandler extends NetErrorConsumer {
    DefaultMindStyleErrorHandler(NewEditorDocumentHostActivity activity) { }
    @Override
    public void acceptError(Throwable error) {
        int logLevel = LogUtil.logLevel;
        Log.e("editor->EditorDocumentActivity", "checkDefaultMindStyle acceptError()...", error);
    }
}
