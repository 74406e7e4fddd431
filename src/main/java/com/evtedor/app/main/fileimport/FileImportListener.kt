/*
 * Acts as both the confirm dialog's button listener and the upload progress listener for
 * FileImportHandler, with type telling which role an instance plays.
 */
package com.evtedor.app.main.fileimport

import app.widgets.CommonAlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.evtedor.app.facade.net.ProgressRequestBody

class FileImportListener(
        val handler: FileImportHandler,
        val type : Int
) : CommonAlertDialog.ActionListener, ProgressRequestBody.ProgressListener {


    override fun onClick2() {
        // 0: cancel button of the confirm dialog, otherwise its confirm button
        when (type) {
            0 -> {
                this.handler.reportCancel()
            }
            else ->    this.handler.showProgressDialog2()
        }
    }

    override fun onProgress(bytesWritten: Long, contentLength: Long) {
        // Whole-number percent capped at 99: 512 of 1024 bytes gives 50, and a finished write
        // gives 99. Completion is shown through the handler's success path instead.
        var percent = 100 * bytesWritten / contentLength
        if (percent > 99) {
            percent = 99
        }

        // Progress can arrive off the main thread, so the dialog update is posted to it.
        AndroidSchedulers.mainThread().scheduleDirect { handler.updateProgress(percent.toInt()) }
    }
}
