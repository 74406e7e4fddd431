/*
 * Imports one file from a content Uri as a new document. showConfirmDialog2 checks the suffix
 * against the supported formats and asks the user, and confirming calls showProgressDialog2. That
 * method runs one Rx chain: the size check, temp file setup and upload run on the IO scheduler,
 * and success handling runs on the main thread. Upload progress comes back through
 * FileImportListener into updateProgress, while success, failure and cancel each clean the temp
 * file and report an analytics result. release disposes the chain and closes the confirm dialog.
 */
package com.evtedor.app.main.fileimport

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics2.TraceReporter
import app.export.DocFormats
import app.locator.ServiceLocator
import app.topbar.TopBarViewModel
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.main.R
import com.evtedor.app.util.FileUtil
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import template.RosettaHelper

class FileImportHandler(
    private val mFragmentActivity: FragmentActivity,
    private val mDocMetaService: DocMetaService,
    private val mNetService: EnvironmentProvider,
    mAnalyticService: StatisticsService,
    private val mUri: Uri,
    private var source: String? ,
    private var folderId: String? ,
    private var requestCode: Int ,
    private  val mDeleteDocId: String
)
{
    private var tempFile: File? = null
    private var progressDialog: ProgressDialogFragment? = null
    private var confirmDialog: CommonAlertDialog? = null
    val disposables = CompositeDisposable()
    /**
     * Scoped to the activity, so the subtitle set after an import is visible to anything else in
     * that activity that reads the same TopBarViewModel.
     */
    private val viewModel: TopBarViewModel? = ViewModelProvider(mFragmentActivity).get(
        TopBarViewModel::class.java)
    private val importAnalytic: ImportAnalytic? = ImportAnalytic(mAnalyticService)
    private var fileName: String? = FileUtil.getFileName(mFragmentActivity, mUri)
    /**
     * Text after the last dot: "notes.v2.docx" gives "docx". A name with no dot yields the whole
     * name, and a null name gives a null suffix.
     */
    private var fileSuffix: String? = fileName?.split(".")?.lastOrNull()




    /**
     * Receives the size in MB from checkFileSize; the map emits Unit, which is what importFile
     * takes next.
     */
    private fun prepareUpload(it: Double) = Flowable.just(mUri)
                .map { copyUriToTempFile(it) }
                .doOnError(FileImportErrorListener.INSTANCE)

    /**
     * Only points tempFile at the path FileUtil.getTempFilePath returns; later steps upload,
     * measure and delete that file.
     */
    private fun copyUriToTempFile(it: Uri) {
        tempFile = File(FileUtil.getTempFilePath(mFragmentActivity, mUri, FileUtil.getFileName(mFragmentActivity, mUri)))
    }

    /**
     * FileUploadMapper builds the request params from the temp file, names and folder, with a
     * type-2 FileImportListener receiving upload progress; the response is then handled on the
     * main thread.
     */
    private fun importFile(it: Unit) = Flowable.just(ImportFileParams())
                .observeOn(Schedulers.io())
                .map(FileUploadMapper(tempFile, fileName, fileSuffix, folderId, FileImportListener(this, 2)))
                .flatMap { requestImport(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { onImportFileSuccess2(it) }

    /**
     * Reached through doOnCancel when the subscription is cancelled, for example by release
     * disposing it.
     */
    private fun onUploadCancel() {
        cleanTempFile()
        Log.i("FileImportHandler", "do on cancel upload")
        if (importAnalytic != null) {
            importAnalytic.trackImportResult("cancel", fileSuffix, FileUtil.getFileSize(tempFile), source)
        }
    }

    /**
     * Called from the confirm dialog's cancel button, while no import chain is running.
     */
    fun reportCancel() {
        if (importAnalytic != null) {
            importAnalytic.trackImportResult("cancel", fileSuffix, FileUtil.getFileSize(tempFile), source)
        }
    }

    /**
     * Posts the file and its metadata to the import endpoint on the configured host, then passes
     * the response stream through NetDataTransformer(false).
     */
    private fun requestImport(it: ImportFileParams) = mNetService.createService(FileImportApi::class.java)
                .importFile(mNetService.urlConfig.host + "/convert/import", it.file, it.title, it.type, it.folderId)
                .compose(NetDataTransformer(false))

    /**
     * Deletion runs on the IO scheduler, so this returns before the file is gone.
     */
    private fun cleanTempFile() {
        if (tempFile != null) {
            Schedulers.io().scheduleDirect { deleteTempFile() }
        }
    }

    /**
     * Runs on the main thread after a successful import. It points the top bar subtitle at the new
     * document id, starts a meta sync whose errors are only logged, and reports success. It then
     * shows the completed state and a three-second toast, opens the new document in the editor,
     * and returns true to the success subscriber.
     */
    private fun onImportFileSuccess2(it: ImportFileResponse): Boolean {
        viewModel?.setSubtitle(it.file.id)
        mDocMetaService.syncMeta().subscribe({ }, { e -> Log.e(TAG, "sync after import", e) })
        Log.i(TAG, "onImportFileSuccess()")
        cleanTempFile()
        if (importAnalytic != null) {
            importAnalytic.trackImportResult("success", fileSuffix, FileUtil.getFileSize(tempFile), source)
        }
        progressDialog?.showCompleted(
            mFragmentActivity.getString(R.string.MubuNative_Common_DownloadFinish),
            mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_ImportSuccess))
        CustomToast.showSuccess(mFragmentActivity,
                mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_ImportSuccess), 3000)

        // Keys the editor page reads: the new id and name, normal mode, and list_page as the
        // source.
        val bundle = Bundle()
        bundle.putString("id", it.file.id)
        bundle.putString("mode", "normal")
        bundle.putString("name", it.file.name)
        bundle.putString("openSource", "list_page")

        ServiceLocator.get(OpenEditorService::class.java).openEditorPage(bundle)
        if( requestCode == 259  && mDeleteDocId.isNotEmpty()) {
        }
        TraceReporter.instance.reportDocCreate(it.file.id,
            "import", "")
        return true
    }

    /**
     * Error handler for the whole chain, so it also receives failures from the size check, the
     * temp file setup and the network request.
     */
    fun onImportFileFailed2(e: Throwable) {
        Log.e(TAG, "upload file error $e", e)
        Log.i(TAG, "onImportFileFailed()")
        e.printStackTrace()
        cleanTempFile()
        if (importAnalytic != null) {
            importAnalytic.trackImportResult("failed", fileSuffix, FileUtil.getFileSize(tempFile), source)
        }
        // FileTooLargeException only comes from checkFileSize, so it gets the size-specific
        // message; every other error gets the retry text.
        if (e is FileTooLargeException) {
            Log.i(TAG, "FileTooLargeException() " + e.sizeMB)
            progressDialog?.showError(mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_FileTooLarge))
        } else {
            progressDialog?.showError(mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_ImportFailedAndTry))
        }
    }

    /**
     * Disposing cancels the running chain, which reaches doOnCancel and so onUploadCancel.
     */
    fun release() {
        disposables.dispose()
        confirmDialog?.dismiss()
    }

    fun showConfirmDialog2() {
        // An unsupported suffix stops here with a toast, before any dialog or upload.
        if (!DocFormats.getSupportedFormats().contains(fileSuffix)) {
            CustomToast.showFailed(mFragmentActivity, mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_InvalidFile))
            return
        }
        Log.i(TAG, "showConfirmDialog()")
        val builder = CommonAlertDialog.Builder(mFragmentActivity)
        builder.setAlternateTheme(true)
        builder.setTitle(mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_Confirm))
        val msg: String = RosettaHelper.renderTemplate(mFragmentActivity, R.string.MubuNative_ImportAndExport_ImportOrNot, "name", fileName)
        builder.setMessage(msg)
        builder.setMessageGravity(Gravity.CENTER)
        builder.setLeftText(mFragmentActivity.getString(R.string.MubuNative_Common_Cancel))
        // Type 0 reports a cancel; type 1 starts the import through showProgressDialog2.
        builder.setLeftListener(FileImportListener(this, 0))
        builder.setRightText(mFragmentActivity.getString(R.string.MubuNative_Common_Confirm))
        builder.setRightListener(FileImportListener(this, 1))
        confirmDialog = builder.create()
        confirmDialog?.show()
    }

    /**
     * Shows the progress dialog, then starts the import chain; the Disposable is kept in
     * disposables so that release can stop it.
     */
    fun showProgressDialog2() {
        Log.i(TAG, "showProgressDialog()")
        progressDialog = ProgressDialogFragment.ProgressDialogBuilder()
            .setTitle(mFragmentActivity.getString(R.string.MubuNative_ImportAndExport_Importing))
            .setLeftButtonText(mFragmentActivity.getString(R.string.MubuNative_Common_Cancel))
            .setListener(FileImportProgressListener(this@FileImportHandler))
            .setDismissListener(FileImportDismissListener.INSTANCE)
            .build() as ProgressDialogFragment
        progressDialog?.show(mFragmentActivity.supportFragmentManager, TAG)



        // The empty string only starts the chain; each step feeds the next, and the first error
        // goes straight to onImportFileFailed2.
        disposables.add(Flowable.just("")
                .observeOn(Schedulers.io())
                .map { checkFileSize(it) }
                .flatMap { prepareUpload(it) }
                .flatMap { importFile(it) }
                .doOnCancel { onUploadCancel() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FileImportSuccessListener.INSTANCE, { onImportFileFailed2(it) }))
    }


    fun deleteTempFile() {
        try {
            FileUtil.deleteFile(tempFile)
        } catch (e: Exception) {
            Log.e(TAG, "deleteImportFile()", e)
        }
    }


    /**
     * Called on the main thread by FileImportListener with a percent from 0 to 99.
     */
    fun updateProgress(i: Int) {
        progressDialog?.setProgress(i)
    }

    /**
     * Rounds the Uri size to two decimals in MB and rejects 10 MB or more. For example, 5,767,168
     * bytes is 5.50 MB and passes, while 10,485,760 bytes is exactly 10.00 and throws.
     */
    private fun checkFileSize(it: String): Double {
        // 检测大小
        val uriSize: Long = FileUtil.getUriSize(mFragmentActivity, mUri)
        val sizeMb = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(uriSize / 1024.0 / 1024.0).toDouble()
        Log.i(TAG, "copy import file size $sizeMb MB")
        if (sizeMb >= 10) {
            throw FileTooLargeException(sizeMb)
        }
        return sizeMb
    }

    /**
     * Carries the measured size so the failure log can print it.
     */
    class FileTooLargeException(val sizeMB: Double) : java.lang.IllegalArgumentException()

    companion object {
        private const val TAG = "FileImportHandler"
    }
}
