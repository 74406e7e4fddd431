/*
 * Receives turbo PNG writer results, which are passed to the presenter through runnables posted to
 * the main thread. A finished write records the client wait time and then posts ImageSaveTask. A
 * write error maps code -3 to "310", code -2 to "308" and any other code to "307", then posts
 * ExportTask with that code and message.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import com.evtedor.app.util.ThreadUtils;
import com.evtedor.turbopng.TurboPngWriteHelper;

class TurboPngCallback implements TurboPngWriteHelper.WriteCallback {

    final ExportImagePresenter presenter;
    final float ratio;

    TurboPngCallback(ExportImagePresenter presenter, float ratio) {
        this.presenter = presenter;
        this.ratio = ratio;
    }

    @Override
    public void onWriteFinished(String path, long clientWaitTime) {
        presenter.exportAnalytic.setClientWaitTime(clientWaitTime);
        ThreadUtils.runOnMainThread(new ImageSaveTask(this, path, ratio));
    }

    @Override
    public void onWriteError(int code, Exception exception) {
        String errorCode;
        String errorMessage;
        switch (code) {
            case -3:
                errorCode = "310";
                errorMessage = "turbo png write error";
                break;
            case -2:
                errorCode = "308";
                errorMessage = "turbo png init error";
                break;
            default:
                errorCode = "307";
                errorMessage = "save file error";
        }
        ThreadUtils.runOnMainThread(new ExportTask(this, errorCode, errorMessage));
    }
}
