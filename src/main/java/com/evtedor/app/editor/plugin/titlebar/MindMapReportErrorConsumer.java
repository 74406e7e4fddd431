/*
 * Logs report failures at error level under the EditorTitleBar tag, with the stack trace. It holds
 * no state, so one INSTANCE is shared by every subscriber.
 */
package com.evtedor.app.editor.plugin.titlebar;

import io.reactivex.functions.Consumer;
import android.util.Log;

public final class MindMapReportErrorConsumer implements Consumer<Throwable> {

    public static final MindMapReportErrorConsumer INSTANCE = new MindMapReportErrorConsumer();

    private MindMapReportErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("EditorTitleBar", "reportUserFirstClickMindMap()... error", throwable);
    }
}
