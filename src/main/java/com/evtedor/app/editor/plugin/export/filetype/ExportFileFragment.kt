/*
 * Headless fragment that runs one document export: it reads the pending export type from the
 * activity-scoped EditorViewModel, shows a progress dialog and asks the presenter to download the
 * file. The presenter reports back through the IExportFileView callbacks, which update the dialog
 * and send an analytics event with the outcome. Dismissing the dialog, or finding no activity,
 * clears the view model's current export params. Destroying the fragment cancels the export.
 */
package com.evtedor.app.editor.plugin.export.filetype

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.export.ExportAnalytic
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.mvp.BaseMvpFragment
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.progressdialog.IProgressDialog
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment

/**
 *
 * 文件导出Fragment。
 */
class ExportFileFragment : BaseMvpFragment<IExportFileView, ExportFilePresenter>(), IExportFileView {

    // 进度框Dialog
    private var mIProgressDialog: IProgressDialog? = null
    private var mEditorViewModel: EditorViewModel? = null

    // 待导出的文件类型
    private var mExportParams: EditorViewModel.ExportParams? = null
    private var mExportAnalytic: ExportAnalytic? = null

    companion object {

        private const val TAG = "ExportFileFragment"

        @JvmStatic
        fun newInstance(): ExportFileFragment {
            return ExportFileFragment()
        }
    }

    override fun createPresenter(): ExportFilePresenter {
        return ExportFilePresenter(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()...")
        super.onCreate(savedInstanceState)
        if (activity != null) {
            mEditorViewModel = activity!!.run {
                ViewModelProvider(this).get(EditorViewModel::class.java)
            }
            // This is a snapshot of the LiveData value taken at creation, so later changes to
            // currentExportParams do not reach this fragment.
            mExportParams = mEditorViewModel?.currentExportParams?.value
            mExportAnalytic = ExportAnalytic(mEditorViewModel!!.docData.docId,
                getService(StatisticsService::class.java))
        } else {
            selfRemove()
        }
    }

    /**
     * Returning null gives the fragment no view; its only UI is the progress dialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)
        // The dialog is built here, after onCreate has filled mExportParams, because its title
        // depends on the export type.
        createProgressDialog()
        mIProgressDialog?.showDialog(activity!!.supportFragmentManager, TAG)
        val docName = mEditorViewModel?.docData?.getDisplayDocName(context)
        // Arguments are passed as they are, so a missing view model or missing params gives the
        // presenter null values.
        presenter?.downloadFile(mExportParams?.exportType,
            mEditorViewModel?.docData?.docId,
            docName,
                // The bread crumb keeps the drilled-into node's id in the view model's errorMessage.
                mEditorViewModel?.errorMessage?.value)
    }

    /**
     * 创建导出进度框
     */
    private fun createProgressDialog() {
        Log.i(TAG, "createProgressDialog()")
        // For example, exportType "pdf" gives the generating-PDF title, while any other type, or
        // null params, gives a null title.
        val title: String? = when {
            TextUtils.equals(mExportParams?.exportType, "docx") -> {
                getString(R.string.MubuNative_Editor_GeneratingWordDoc)
            }
            TextUtils.equals(mExportParams?.exportType, "pdf") -> {
                getString(R.string.MubuNative_Editor_GeneratingPDF)
            }
            else -> null
        }

        val builder = ProgressDialogFragment.ProgressDialogBuilder()
            .setTitle(title)
            .setLeftButtonText(activity!!.getString(R.string.MubuNative_Common_Cancel))

        mIProgressDialog = builder.setListener(object : ProgressDialogFragment.ProgressDialogListener {
                override fun cancel() {
                    Log.i(TAG, "cancel()")
                    presenter?.cancelExport()
                }
                override fun onRetry() {
                    // Retry only logs; no new download is started here.
                    Log.i(TAG, "retry()")
                }
            })
            .setDismissListener {
                Log.i(TAG, "onDismiss")
                // Each dismissal of the dialog clears the view model's current export params.
                selfRemove()
            }
            .build()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy()...")
        // This asks the presenter to cancel in case the fragment goes away before the download
        // finishes.
        presenter?.cancelExport()
        super.onDestroy()
    }

    /**
     * 清除当前的导出参数
     */
    private fun selfRemove() {
        mEditorViewModel?.setCurrentExportParams(null)
    }

    override fun onUpdateProgress(progress: Int) {
        // Progress is forwarded only once the dialog exists, which createProgressDialog ensures
        // from onActivityCreated onward.
        if (null != mIProgressDialog) {
            mIProgressDialog!!.onUpdateProgress(progress)
        }
    }

    override fun onDownloadSuccess() {
        mExportAnalytic?.reportFileExport("success", mExportParams?.exportType)
        if (null != mIProgressDialog) {
            mIProgressDialog!!.onTaskSuccess(getString(R.string.MubuNative_Common_DownloadFinish), "")
        }
    }

    override fun onDownloadFailed() {
        mExportAnalytic?.reportFileExport("failed", mExportParams?.exportType)
        if (null != mIProgressDialog) {
            mIProgressDialog!!.onTaskFailed(getString(R.string.MubuNative_ImportAndExport_ExportFailedAndTry))
        }
    }

    override fun onDownloadCancel() {
        // A cancel is only reported to analytics; the dialog is left as it is.
        mExportAnalytic?.reportFileExport("cancel", mExportParams?.exportType)
    }
}
