/*
 * Shared error consumer for the ident-guide timer chain in ToolbarPresenter; it logs the Throwable
 * under the ToolbarPresenter tag.
 */
package com.evtedor.app.editor.plugin.toolbar;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ToolbarDragGuideErrorHandler implements Consumer {
    public static final ToolbarDragGuideErrorHandler INSTANCE = new ToolbarDragGuideErrorHandler();

    private ToolbarDragGuideErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("ToolbarPresenter", "checkShowDragGuide", (Throwable) obj);
    }
}
