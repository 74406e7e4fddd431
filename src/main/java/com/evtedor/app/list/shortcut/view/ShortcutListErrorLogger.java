package com.evtedor.app.list.shortcut.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Singleton consumer that writes a fixed setDataList error line under the ShortCutListAdapter tag
 * whenever it receives an error.
 */
public final class ShortcutListErrorLogger implements Consumer<Object> {

    public static final ShortcutListErrorLogger INSTANCE = new ShortcutListErrorLogger();

    private ShortcutListErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        // The received object is not passed on, so the log holds no stack trace.
        Log.e("ShortCutListAdapter", "setDataList: error", null);
    }
}
