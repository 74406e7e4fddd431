package com.evtedor.app.list.shortcut.view;

import android.util.Log;

import functional.Consumer2;

/**
 * Always logs the same message, and the error object is dropped.
 */
public final class StarHeaderErrorLogger implements Consumer2 {

    public static final StarHeaderErrorLogger INSTANCE = new StarHeaderErrorLogger();

    private StarHeaderErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Log.e("StarHeaderListAdapter", "setDataList: error", null);
    }
}
