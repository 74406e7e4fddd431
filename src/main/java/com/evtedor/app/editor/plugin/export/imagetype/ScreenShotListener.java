/*
 * Receives ScreenshotController events for one presenter. Failures go directly to
 * notifyScreenShotFailed. A capture result reaches notifyImageFile only if the export has not been
 * cancelled, and progress heights go to the presenter's export analytic when one is set.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

import android.util.Log;

import java.io.File;
import java.util.List;

import app.screenshot.ScreenshotListener;

import com.evtedor.app.util.LogUtil;

class ScreenShotListener implements ScreenshotListener {

    final ExportImagePresenter presenter;

    ScreenShotListener(ExportImagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        presenter.notifyScreenShotFailed(errorCode, errorMessage);
    }

    @Override
    public void onCaptured(File imageFile, List<File> imageFiles, float ratio) {
        int errorCode = LogUtil.noErrorCode;
        Log.i("EditorExportPresenter", "onScreenShotSucceed...");
        if (presenter.cancelled) {
            Log.i("EditorExportPresenter", "onScreenShotSucceed... but cancel");
            return;
        }
        presenter.notifyImageFile(imageFile, imageFiles, ratio);
    }

    @Override
    public void onProgress(int curHeight, int maxHeight) {
        if (presenter.exportAnalytic != null) {
            presenter.exportAnalytic.reportCheckBlackRow(curHeight, maxHeight);
        }
    }
}
