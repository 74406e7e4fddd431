/*
 * Logs an RxJava error at error level under the EditorTitleBar tag, with its stack trace. It keeps
 * no state, so the shared INSTANCE serves every subscription.
 */
package com.evtedor.app.editor.plugin.titlebar;

import io.reactivex.functions.Consumer;
import android.util.Log;

public final class MindMapClickErrorConsumer implements Consumer<Throwable> {

    public static final MindMapClickErrorConsumer INSTANCE = new MindMapClickErrorConsumer();

    private MindMapClickErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("EditorTitleBar", "tryReportUserFirstClickMindMap()... error", throwable);
    }
}
