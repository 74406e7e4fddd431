/*
 * Singleton RxJava error consumer that writes a fixed setDataList error line under the
 * StarHeaderListAdapter tag.
 */
package com.evtedor.app.list.shortcut.view;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class StarHeaderErrorLogger implements Consumer<Throwable> {

    public static final StarHeaderErrorLogger INSTANCE = new StarHeaderErrorLogger();

    private StarHeaderErrorLogger() {
    }

    @Override
    public final void accept(Throwable obj) {
        // The throwable is not attached, so the log records only that an error happened.
        Log.e("StarHeaderListAdapter", "setDataList: error", null);
    }
}
