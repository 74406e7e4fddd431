/*
 * Error consumer that does nothing, so a failure is swallowed without logging, reporting or
 * cleanup.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import errorhandling.ErrorConsumer;

/**
 * 忽略错误的 ErrorConsumer
 */
class NoOpErrorHandler extends ErrorConsumer {

    NoOpErrorHandler(ImageInsertDelegate imageInsertDelegate) {
    }


    @Override
    public void onError(Throwable th) {
    }
}
