/*
 * Async bridge handler that logs the web editor's render-success message. It then reports the
 * message to OpenDocAnalytic with stage value 1, the node count and the timestamp.
 */
package com.evtedor.app.editor.webview.handler;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.analytic.OpenDocAnalytic;

import org.jetbrains.annotations.NotNull;

public class DocumentRenderSuccessHandler extends NativeBridge.AsyncBridgeHandler<DocumentRenderSuccessHandler.DocumentRenderSuccessMessage> {

    private static final String TAG = "DocumentRenderSuccessHandler";

    private OpenDocAnalytic analytics;

    public DocumentRenderSuccessHandler(OpenDocAnalytic analytics) {
        this.analytics = analytics;
    }

    @Override
    public JsonObject buildResult(DocumentRenderSuccessMessage data) {
        DocumentRenderSuccessMessage message = data;
        // The message is dereferenced without a null check, so the bridge must always deliver a
        // payload.
        Log.i(TAG, "documentRenderSuccess " + message.toString());
        analytics.reportWebRenderStage(1, message.nodeSize, message.timeStamp);
        return null;
    }

    @Keep
    class DocumentRenderSuccessMessage {

        long timeStamp;

        long nodeSize;

        @NotNull
        @Override
        public String toString() {
            return "DocumentRenderSuccessMessage{"
                    + "timeStamp=" + timeStamp
                    + ", nodeSize=" + nodeSize
                    + '}';
        }
    }
}
