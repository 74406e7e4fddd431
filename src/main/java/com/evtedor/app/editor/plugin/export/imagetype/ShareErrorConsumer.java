/*
 * Stateless singleton error handler for shareImages2: it logs the throwable and does not notify
 * the view.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class ShareErrorConsumer implements Consumer2 {

    public static final ShareErrorConsumer INSTANCE = new ShareErrorConsumer();

    @Override
    public final void accept(Object arg) {
        Throwable throwable = (Throwable) arg;
        int errorCode = LogUtil.noErrorCode;
        Log.e("EditorExportPresenter", "shareImages()...", throwable);
        return;
    }

    private ShareErrorConsumer() {
        super();
    }
}
