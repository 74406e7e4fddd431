/*
 * Async bridge handler that hides a registered view once the web editor reports non-empty document
 * content. It returns no result to the caller.
 */
package com.evtedor.app.editor.webview.handler;

import android.view.View;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.NativeBridge;

public class DocumentContentChangeHandler extends NativeBridge.AsyncBridgeHandler<DocumentContentChangeHandler.DocumentContentChangeData> {

    private View targetView;

    @Override
    public JsonObject buildResult(DocumentContentChangeData data) {
        DocumentContentChangeData msg = data;
        View targetView = this.targetView;
        // Nothing happens until setTargetView has supplied a view, or when the message is missing
        // or reports empty content. This code only ever hides the view and never shows it again.
        if (targetView != null && msg != null && !msg.isEmpty) {
            targetView.setVisibility(View.GONE);
        }
        return null;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Keep
    public static class DocumentContentChangeData {

        boolean isEmpty;

    }
}
