/*
 * A shared Consumer2 that writes a fixed "setDataList: error" line under the ListAdapter tag for
 * each Throwable it is handed.
 */
package com.evtedor.app.list.folderlist;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class ListAdapterErrorLogger implements Consumer2<Throwable> {

    public static final ListAdapterErrorLogger INSTANCE = new ListAdapterErrorLogger();

    private ListAdapterErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        int logLevel = LogUtil.logLevel;
        Log.e("ListAdapter", "setDataList: error", null);
    }
}
