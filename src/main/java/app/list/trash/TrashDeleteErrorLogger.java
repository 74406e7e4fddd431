/*
 * Shared stateless consumer that logs a failed deleteDocumentBackups call at error level, with the
 * throwable's stack trace, under the TrashPresenter tag.
 */
package app.list.trash;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class TrashDeleteErrorLogger implements Consumer2<Throwable> {

    public static final TrashDeleteErrorLogger INSTANCE = new TrashDeleteErrorLogger();

    private TrashDeleteErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        int logLevel = LogUtil.level;
        Log.e("TrashPresenter", "deleteDocumentBackups err", it);
    }
}
