package com.evtedor.app.editor.plugin.titlebar;

import android.util.Log;

/**
 * Shared stateless instance that logs errors from reporting the first mind map click.
 */
public final class MindMapReportErrorConsumer implements dj.f_2 {

    public static final MindMapReportErrorConsumer INSTANCE = new MindMapReportErrorConsumer();

    private MindMapReportErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Log.e("EditorTitleBar", "reportUserFirstClickMindMap()... error", throwable);
    }
}
