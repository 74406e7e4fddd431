/*
 * Callbacks the export presenter uses to report download outcome and progress to the screen.
 */
package com.evtedor.app.editor.plugin.export.filetype;

import com.evtedor.app.facade.mvp.MvpView;

public interface IExportFileView extends MvpView {

    void onDownloadSuccess();

    void onDownloadFailed();

    void onDownloadCancel();

    void onUpdateProgress(int progress);
}
