package com.evtedor.app.editor.plugin.titlebar;

import android.util.Log;

/**
 * Shared stateless instance that logs errors from the first-click mind map check, so the stream
 * does not go to its default error handling.
 */
public final class MindMapClickErrorConsumer implements dj.f_2 {

    public static final MindMapClickErrorConsumer INSTANCE = new MindMapClickErrorConsumer();

    private MindMapClickErrorConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Log.e("EditorTitleBar", "tryReportUserFirstClickMindMap()... error", throwable);
    }
}
